/*
 * Applies one page of wallpapers to its owner, chosen by kind. HomeFragment splits the page
 * between two rows, while PremiumFragment and categories.WallpapersCategories append it and update
 * their paging state. Each instance remembers the page it asked for, so the owner's page counter
 * moves only when that page arrives. Any kind other than 0 or 1 is treated as the categories
 * screen.
 */
package ui;

import android.view.View;

import java.util.ArrayList;

import models.ListEntry;

import selriren.ghettodope.wallpapers.categories.WallpapersCategories;
import selriren.ghettodope.wallpapers.fragments.HomeFragment;
import selriren.ghettodope.wallpapers.fragments.PremiumFragment;

/**
 * Receives one page of wallpapers for its owner: kind 0 HomeFragment (its two rows), kind 1
 * PremiumFragment, kind 4 categories.WallpapersCategories.
 */
public class PageCallback {

    public final int page;
    public final int kind;
    public final Object owner;

    public PageCallback(int page, int kind, Object owner) {
        this.page = page;
        this.kind = kind;
        this.owner = owner;
    }

    public void onResult(ArrayList<ListEntry> result) {
        switch (kind) {
            case 0: {
                HomeFragment fragment = (HomeFragment) owner;
                // One page of all wallpapers: the premium ones go to the premium row.
                for (ListEntry entry : result) {
                    (entry.premium ? fragment.premiumItems : fragment.homeItems).add(entry);
                }
                // Home keeps no loading or end flag, only the page number.
                fragment.page = page;
                fragment.adapter.notifyDataSetChanged();
                // Both rows are refreshed because either one may have gained entries.
                fragment.premiumAdapter.notifyDataSetChanged();
                // An empty page shows errorLayout, but a non-empty page does not hide one already
                // shown.
                if (result.isEmpty()) {
                    fragment.errorLayout.setVisibility(View.VISIBLE);
                }
                break;
            }
            case 1: {
                PremiumFragment fragment = (PremiumFragment) owner;
                fragment.progressBar.setVisibility(View.GONE);
                // Clearing loading lets PremiumScrollListener ask for the next page.
                fragment.loading = false;
                fragment.currentPage = page;
                // An empty page is the end of the list.
                fragment.hasMore = !result.isEmpty();
                fragment.items.addAll(result);
                fragment.adapter.notifyDataSetChanged();
                fragment.updateErrorVisibility();
                break;
            }
            default: {
                // The same steps as PremiumFragment, on categories.WallpapersCategories. That
                // screen keeps loading and hasMore instead of the isLoading and endReached of
                // activities.WallpapersCategories.
                WallpapersCategories activity = (WallpapersCategories) owner;
                activity.progressBar.setVisibility(View.GONE);
                activity.loading = false;
                activity.currentPage = page;
                // An empty page ends paging here as well.
                activity.hasMore = !result.isEmpty();
                activity.items.addAll(result);
                activity.adapter.notifyDataSetChanged();
                activity.updateErrorVisibility();
                break;
            }
        }
    }
}
