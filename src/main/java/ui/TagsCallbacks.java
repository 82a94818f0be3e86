/*
 * Holds WallpapersTags' callbacks in one object that writes straight into the activity's fields.
 * When premium turns true, every ad is removed: the interstitial, any cached ad entries and the
 * grid rows of type -2. Each loaded native ad becomes a type -2 ListEntry row, and an item click
 * starts WallpaperActivity with the entry as the "pojo" extra.
 */
package ui;

import android.content.Intent;
import android.view.View;

import androidx.lifecycle.Observer;

import com.google.android.gms.ads.nativead.NativeAd;

import models.ListEntry;

import selriren.ghettodope.wallpapers.activities.WallpaperActivity;
import selriren.ghettodope.wallpapers.activities.WallpapersTags;

/**
 * WallpapersTags' premium observer (premium drops the ads), native ad listener
 * (the ad becomes a grid cell) and item click (opens the wallpaper).
 */
public final class TagsCallbacks implements Observer<Boolean>, NativeAd.OnNativeAdLoadedListener {
    public final WallpapersTags activity;

    public TagsCallbacks(WallpapersTags activity) {
        this.activity = activity;
    }

    @Override
    public final void onChanged(Boolean premium) {
        // Null or false leaves the ads in place; only true removes them.
        if (!Boolean.TRUE.equals(premium)) {
            return;
        }
        activity.interstitialAd = null;
        activity.cachedItems.clear();
        // Type -2 marks the native ad rows built in onNativeAdLoaded. They can sit anywhere in the
        // grid, so the whole adapter is refreshed.
        activity.items.removeIf(entry -> ((ListEntry) entry).type == -2);
        activity.adapter.notifyDataSetChanged();
        activity.adContainer.setVisibility(View.GONE);
    }

    /** The ad joins the grid after the loaded wallpapers, or waits in cachedItems for the first page. */
    @Override
    public final void onNativeAdLoaded(NativeAd nativeAd) {
        ListEntry entry = new ListEntry(null, null, null, null, false);
        entry.type = -2;
        entry.nativeAd = nativeAd;
        if (activity.items.isEmpty()) {
            activity.cachedItems.add(entry);
            return;
        }
        activity.items.add(entry);
        activity.adapter.notifyItemInserted(activity.items.size() - 1);
    }

    public final void onItemClick(ListEntry item) {
        activity.startActivity(new Intent(activity, WallpaperActivity.class).putExtra("pojo", item));
    }
}
