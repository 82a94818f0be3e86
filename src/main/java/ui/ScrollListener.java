/*
 * Pages the grids of activities.WallpapersCategories and WallpapersTags. onScrolled first asks
 * nearEnd whether the tail is visible. Then, on the activity that kind picks, it checks isLoading
 * and endReached, sets isLoading and fetches currentPage + 1. FetchCallback later clears isLoading
 * and records the page.
 */
package ui;

import android.app.Activity;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import selriren.ghettodope.wallpapers.activities.WallpapersCategories;
import selriren.ghettodope.wallpapers.activities.WallpapersTags;

/**
 * Paging of kind 0 activities.WallpapersCategories and kind 1 WallpapersTags: when the last cells
 * come into view and no page is loading or the end was not reached, the next page is fetched.
 */
public final class ScrollListener extends RecyclerView.OnScrollListener {
    /** How many cells before the end the next page is asked for. */
    public static final int THRESHOLD = 4;

    public final Activity activity;
    public final StaggeredGridLayoutManager layoutManager;
    public final int kind;

    public ScrollListener(Activity activity, StaggeredGridLayoutManager layoutManager, int kind) {
        this.activity = activity;
        this.layoutManager = layoutManager;
        this.kind = kind;
    }

    @Override
    public final void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
        // This check comes first, so most scroll events return before any cast.
        if (!nearEnd(layoutManager)) {
            return;
        }
        switch (kind) {
            case 0: {
                WallpapersCategories categoriesActivity = (WallpapersCategories) activity;
                if (!categoriesActivity.isLoading && !categoriesActivity.endReached) {
                    // Set before fetching so further scroll events during the request do not ask
                    // again.
                    categoriesActivity.isLoading = true;
                    categoriesActivity.fetchPage(categoriesActivity.currentPage + 1);
                }
                break;
            }
            // Any kind other than 0 is treated as WallpapersTags.
            default: {
                WallpapersTags tagsActivity = (WallpapersTags) activity;
                if (!tagsActivity.isLoading && !tagsActivity.endReached) {
                    tagsActivity.isLoading = true;
                    tagsActivity.fetchPage(tagsActivity.currentPage + 1);
                }
                break;
            }
        }
    }

    /** True when one of the last THRESHOLD cells is visible. */
    static boolean nearEnd(StaggeredGridLayoutManager layoutManager) {
        // Starts at -1, so an empty grid, or spans that report -1 for no visible item, never count
        // as near the end.
        int last = -1;
        for (int position : layoutManager.findLastVisibleItemPositions(null)) {
            last = Math.max(last, position);
        }
        // With THRESHOLD 4 and 20 cells, positions 16 to 19 qualify, because 16 >= 20 - 4.
        return last >= 0 && last >= layoutManager.getItemCount() - THRESHOLD;
    }
}
