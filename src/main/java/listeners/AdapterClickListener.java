/*
 * Opens the tapped premium wallpaper from whichever fragment owns the list.
 */
package listeners;

import android.content.Intent;

import androidx.fragment.app.Fragment;

import models.ListEntry;

import selriren.ghettodope.wallpapers.activities.WallpaperActivity;

/**
 * Item taps of the premium lists (kind 2 HomeFragment, kind 3 PremiumFragment): open the
 * wallpaper in WallpaperActivity ("pojo").
 */
public class AdapterClickListener {

    public final Fragment fragment;
    /**
     * Tells the two lists apart only; onItemClick behaves the same for both kinds.
     */
    public final int kind;

    public AdapterClickListener(Fragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    public void onItemClick(ListEntry item) {
        // requireContext throws IllegalStateException when the fragment is not attached, so a tap
        // that arrives after detaching fails here.
        fragment.startActivity(new Intent(fragment.requireContext(), WallpaperActivity.class).putExtra("pojo", item));
    }
}
