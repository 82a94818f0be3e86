/*
 * Loader callback that stores a loaded interstitial on its screen, where it waits to be shown;
 * CategoriesCallbacks clears the categories one when premium turns on. Only onAdLoaded is
 * overridden, so a failed load leaves the screen's field unchanged.
 */
package ui;

import android.app.Activity;

import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import selriren.ghettodope.wallpapers.activities.WallpapersCategories;
import selriren.ghettodope.wallpapers.activities.WallpapersTags;

/** Keeps a loaded interstitial in its screen: kind 0 activities.WallpapersCategories, kind 1 WallpapersTags. */
public final class InterstitialLoadCallback extends InterstitialAdLoadCallback {
    public final Activity activity;
    public final int kind;

    public InterstitialLoadCallback(Activity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void onAdLoaded(InterstitialAd interstitialAd) {
        // Any kind other than 0 casts to WallpapersTags.
        switch (kind) {
            case 0:
                ((WallpapersCategories) activity).interstitialAd = interstitialAd;
                break;
            default:
                ((WallpapersTags) activity).interstitialAd = interstitialAd;
                break;
        }
    }
}
