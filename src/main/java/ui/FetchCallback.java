/*
 * Takes one page from WallpaperRepository.fetchWallpapers and folds it into its owner's paging
 * state and grid. Each instance carries the page it asked for, so the owner's currentPage moves
 * only once that page has arrived. Both branches do the same work on different activity types:
 * kind only picks the cast, and any kind other than 0 is treated as WallpapersTags.
 */
package ui;

import android.view.View;

import java.util.ArrayList;

import models.ListEntry;

import selriren.ghettodope.wallpapers.activities.WallpapersCategories;
import selriren.ghettodope.wallpapers.activities.WallpapersTags;

/**
 * Receives one page of WallpaperRepository.fetchWallpapers for its owner: kind 0
 * activities.WallpapersCategories, kind 1 WallpapersTags. An empty page ends the paging; a native
 * ad waiting in cachedItems joins the grid after the first wallpapers.
 */
public class FetchCallback {
    public final int page;
    public final int kind;
    public final Object owner;

    public FetchCallback(int page, int kind, Object owner) {
        this.page = page;
        this.kind = kind;
        this.owner = owner;
    }

    public void onResult(ArrayList<ListEntry> result) {
        switch (kind) {
            case 0: {
                WallpapersCategories activity = (WallpapersCategories) owner;
                activity.progressBar.setVisibility(View.GONE);
                // Clearing isLoading lets ScrollListener ask for the next page again.
                activity.isLoading = false;
                activity.currentPage = page;
                // An empty page sets endReached, which stops ScrollListener from fetching further.
                activity.endReached = result.isEmpty();
                // loadedItems gets only wallpapers, while items also receives ad entries.
                activity.loadedItems.addAll(result);
                activity.items.addAll(result);
                // Cached native ads are appended after this page's wallpapers. They keep waiting
                // while the page is empty, so an ad never shows on its own.
                if (!result.isEmpty()) {
                    activity.items.addAll(activity.cachedItems);
                    activity.cachedItems.clear();
                }
                activity.adapter.notifyDataSetChanged();
                activity.updateEmptyState();
                break;
            }
            default: {
                // The same steps as kind 0, applied to WallpapersTags.
                WallpapersTags activity = (WallpapersTags) owner;
                activity.progressBar.setVisibility(View.GONE);
                activity.isLoading = false;
                activity.currentPage = page;
                activity.endReached = result.isEmpty();
                activity.loadedItems.addAll(result);
                activity.items.addAll(result);
                if (!result.isEmpty()) {
                    activity.items.addAll(activity.cachedItems);
                    activity.cachedItems.clear();
                }
                activity.adapter.notifyDataSetChanged();
                activity.updateEmptyState();
                break;
            }
        }
    }
}
