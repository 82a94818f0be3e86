/*
 * Scroll listener for the premium grid. When the last item is visible, no page is loading and
 * hasMore holds, it marks PremiumFragment as loading and asks for currentPage + 1.
 */
package ui;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import selriren.ghettodope.wallpapers.fragments.PremiumFragment;

/**
 * Asks PremiumFragment for the next page when the grid shows its last item.
 */
public final class PremiumScrollListener extends RecyclerView.OnScrollListener {
    public final PremiumFragment fragment;
    public final StaggeredGridLayoutManager layoutManager;

    public PremiumScrollListener(PremiumFragment fragment, StaggeredGridLayoutManager layoutManager) {
        this.fragment = fragment;
        this.layoutManager = layoutManager;
    }

    @Override
    public final void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
        int last = 0;
        // Each span reports its own last visible position; the largest is the last visible
        // position of the grid.
        for (int position : layoutManager.findLastVisibleItemPositions(null)) {
            last = Math.max(last, position);
        }
        // With 20 items, this fires only when position 19 is visible. An empty grid also passes,
        // because 0 >= -1.
        if (last >= layoutManager.getItemCount() - 1 && !fragment.loading && fragment.hasMore) {
            // Set before the call so scroll events during the request do not start another one.
            fragment.loading = true;
            fragment.fetchPage(fragment.currentPage + 1);
        }
    }
}
