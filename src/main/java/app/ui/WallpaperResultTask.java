package app.ui;

import com.google.android.gms.ads.interstitial.InterstitialAd;

import selriren.ghettodope.wallpapers.activities.WallpaperActivity;

/**
 * Type 0 is the apply path and uses applyAdShown. Any other type is the save path and uses
 * saveAdShown. Otherwise the two branches do the same steps.
 */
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
                boolean succeeded = this.success;
                Object target = this.activity;
                // On failure, resultMessage is set before onTaskFinished runs.
                if (succeeded) {
                    WallpaperActivity wallpaperActivity = (WallpaperActivity) target;
                    // Once the matching flag is set, success goes straight to onTaskFinished with
                    // no interstitial.
                    if (!wallpaperActivity.applyAdShown) {
                        InterstitialAd interstitialAd = wallpaperActivity.interstitialAd;
                        if (interstitialAd != null) {
                            // InterstitialCallback's dismissed and failed callbacks call
                            // onTaskFinished themselves, so this branch returns without calling
                            // it. A null interstitial finishes at once.
                            interstitialAd.setFullScreenContentCallback(new InterstitialCallback(wallpaperActivity, false));
                            wallpaperActivity.interstitialAd.show(wallpaperActivity);

                            return;
                        } else {
                            wallpaperActivity.onTaskFinished();
                            return;
                        }
                    }
                } else {
                    ((WallpaperActivity) target).resultMessage = "Failed to apply wallpaper";
                }
                ((WallpaperActivity) target).onTaskFinished();
                return;
            }
            default: {
                boolean succeeded = this.success;
                Object target = this.activity;
                if (succeeded) {
                    WallpaperActivity wallpaperActivity = (WallpaperActivity) target;
                    if (!wallpaperActivity.saveAdShown) {
                        InterstitialAd interstitialAd = wallpaperActivity.interstitialAd;
                        if (interstitialAd != null) {
                            interstitialAd.setFullScreenContentCallback(new InterstitialCallback(wallpaperActivity, true));
                            wallpaperActivity.interstitialAd.show(wallpaperActivity);

                            return;
                        } else {
                            wallpaperActivity.onTaskFinished();
                            return;
                        }
                    }
                } else {
                    ((WallpaperActivity) target).resultMessage = "Error while saving image.";
                }
                ((WallpaperActivity) target).onTaskFinished();
            }
        }

    }
}
