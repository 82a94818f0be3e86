/*
 * Stores each loaded interstitial in activity.interstitialAd, where WallpaperResultTask picks it
 * up. Load failure is not overridden, so a failed load leaves the field as it was.
 */
package app.ui;

import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import selriren.ghettodope.wallpapers.activities.WallpaperActivity;

public final class InterstitialLoadCallback extends InterstitialAdLoadCallback {
    public final WallpaperActivity activity;

    public InterstitialLoadCallback(WallpaperActivity wallpaperActivity) {
        this.activity = wallpaperActivity;
    }

    @Override
    public final void onAdLoaded(InterstitialAd interstitialAd) {
        activity.interstitialAd = interstitialAd;
    }
}
