/*
 * Follows an interstitial shown after an apply or a save. When the ad appears, forSave decides
 * whether saveAdShown or applyAdShown is set, and WallpaperResultTask checks these flags so a
 * later success of the same kind skips the ad. A dismissal or a failed show ends the waiting task
 * through onTaskFinished.
 */
package app.ui;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

import selriren.ghettodope.wallpapers.activities.WallpaperActivity;

public final class InterstitialCallback extends FullScreenContentCallback {

    public final WallpaperActivity activity;

    public final boolean forSave;

    public InterstitialCallback(WallpaperActivity wallpaperActivity, boolean forSave) {
        this.activity = wallpaperActivity;
        this.forSave = forSave;
    }

    @Override
    public final void onAdDismissedFullScreenContent() {
        // Dismissed and failed-to-show both drop the ad reference so it is not used again. Only
        // dismissed requests a new one.
        this.activity.interstitialAd = null;
        this.activity.onTaskFinished();
        this.activity.loadInterstitialAd();
    }

    @Override
    public final void onAdFailedToShowFullScreenContent(AdError adError) {
        this.activity.interstitialAd = null;
        this.activity.onTaskFinished();
    }

    @Override
    public final void onAdShowedFullScreenContent() {
        if (this.forSave) {
            this.activity.saveAdShown = true;
        } else {
            this.activity.applyAdShown = true;
        }
    }
}
