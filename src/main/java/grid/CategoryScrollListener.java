/*
 * Watches scrolling of the staggered category grid and asks WallpapersCategories for the next page
 * near the end. It reads and writes the activity's loading, hasMore and currentPage state. loading
 * is set true here before fetchPage, so later scroll events don't request the same page again.
 */
package grid;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import selriren.ghettodope.wallpapers.categories.WallpapersCategories;

/**
 * Paging of categories.WallpapersCategories: when one of the last cells comes into view, no page
 * is loading and more may come, the next page is fetched.
 */
public final class CategoryScrollListener extends RecyclerView.OnScrollListener {
    /** How many cells before the end the next page is asked for. */
    public static final int THRESHOLD = 4;

    public final WallpapersCategories activity;
    public final StaggeredGridLayoutManager layoutManager;

    public CategoryScrollListener(WallpapersCategories activity, StaggeredGridLayoutManager layoutManager) {
        this.activity = activity;
        this.layoutManager = layoutManager;
    }

    @Override
    public final void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
        int last = -1;
        // A staggered grid reports one last visible position per span, and the largest is the
        // lowest cell on screen. Passing null lets the manager allocate the array.
        for (int position : layoutManager.findLastVisibleItemPositions(null)) {
            last = Math.max(last, position);
        }
        // For example, with 20 cells, seeing position 16 or later starts a load. On an empty grid
        // last stays -1, so nothing is fetched.
        if (last >= 0 && last >= layoutManager.getItemCount() - THRESHOLD && !activity.loading && activity.hasMore) {
            activity.loading = true;
            // Always asks for the page after currentPage; this listener never changes currentPage
            // itself.
            activity.fetchPage(activity.currentPage + 1);
        }
    }
}
