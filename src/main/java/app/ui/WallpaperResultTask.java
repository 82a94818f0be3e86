/*
 * Finishes an apply (type 0) or a save (any other type) on the thread of the Handler it is posted
 * to, once the outcome is known. On success it shows the cached interstitial at most once per
 * action kind, guarded by applyAdShown or saveAdShown, and leaves onTaskFinished to
 * InterstitialCallback. With no cached ad, or after the ad was already shown, it calls
 * onTaskFinished directly. On failure it sets resultMessage before calling onTaskFinished.
 */
package app.ui;

import com.google.android.gms.ads.interstitial.InterstitialAd;

import selriren.ghettodope.wallpapers.activities.WallpaperActivity;

public final class WallpaperResultTask implements Runnable {
    public final boolean success;
    public final WallpaperActivity activity;
    public final int type;

    public WallpaperResultTask(WallpaperActivity activity, boolean success, int type) {
        this.type = type;
        this.success = success;
        this.activity = activity;
    }

    @Override
    public final void run() {
        switch (this.type) {
            case 0: {
                if (success) {
                    // Once applyAdShown is true, a success falls through to the onTaskFinished
                    // call below without another ad.
                    if (!activity.applyAdShown) {
                        InterstitialAd interstitialAd = activity.interstitialAd;
                        if (interstitialAd != null) {
                            // InterstitialCallback's dismissed and failed callbacks call
                            // onTaskFinished themselves, so this branch returns without calling
                            // it. A null interstitial finishes at once.
                            interstitialAd.setFullScreenContentCallback(new InterstitialCallback(activity, false));
                            activity.interstitialAd.show(activity);

                            return;
                        } else {
                            activity.onTaskFinished();
                            return;
                        }
                    }
                } else {
                    // Only a failure writes resultMessage, so a success keeps whatever message the
                    // field already held.
                    activity.resultMessage = "Failed to apply wallpaper";
                }
                activity.onTaskFinished();
                return;
            }
            default: {
                if (success) {
                    if (!activity.saveAdShown) {
                        InterstitialAd interstitialAd = activity.interstitialAd;
                        if (interstitialAd != null) {
                            interstitialAd.setFullScreenContentCallback(new InterstitialCallback(activity, true));
                            activity.interstitialAd.show(activity);

                            return;
                        } else {
                            activity.onTaskFinished();
                            return;
                        }
                    }
                } else {
                    activity.resultMessage = "Error while saving image.";
                }
                activity.onTaskFinished();
            }
        }

    }
}
