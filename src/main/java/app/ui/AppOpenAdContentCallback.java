/*
 * Reacts to full-screen ad events for two kinds of owner, picked by type. Type 0 serves an
 * interstitial on a WallpaperActivity: a dismissal or a failed show clears its interstitialAd and
 * finishes it, and showing resets spanCount on the MainApplication held in context. Other types
 * serve an AppOpenAdManager: a dismissal or a failed show clears appOpenAd and isShowingAd and
 * loads a fresh ad with context as the Activity. Only a dismissal moves a SplashActivity on to the
 * main screen, and showing an app-open ad over the splash cancels the splash's own launch timer.
 */
package app.ui;

import android.app.Activity;
import android.content.ContextWrapper;
import android.util.Log;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

import app.ads.AppOpenAdManager;

import selriren.ghettodope.wallpapers.MainApplication;
import selriren.ghettodope.wallpapers.activities.SplashActivity;
import selriren.ghettodope.wallpapers.activities.WallpaperActivity;

public final class AppOpenAdContentCallback extends FullScreenContentCallback {
    public final int type;
    public final Object owner;
    public final ContextWrapper context;

    /**
     * owner and context are cast by type in each callback, so a pair that doesn't match its type
     * fails with ClassCastException at the first event. context must be a MainApplication for type
     * 0 and an Activity otherwise.
     */
    public AppOpenAdContentCallback(Object owner, ContextWrapper context, int type) {
        this.type = type;
        this.owner = owner;
        this.context = context;
    }

    @Override
    public final void onAdDismissedFullScreenContent() {
        switch (this.type){
            case 0:
                WallpaperActivity wallpaperActivity = ((WallpaperActivity) this.owner);
                wallpaperActivity.interstitialAd = null;
                // For type 0, dismiss and failed show both drop the interstitial and close the activity.
                wallpaperActivity.finish();
                break;
            default:
                AppOpenAdManager adManager = ((AppOpenAdManager) this.owner);
                adManager.appOpenAd = null;
                // Both fields are reset before the reload, so the manager holds no spent ad while
                // the new one loads.
                adManager.isShowingAd = false;
                // The splash check reads the activity MainApplication records as current, not
                // context, so it looks at whichever activity is current when the ad closes.
                Activity currentActivity = ((MainApplication) adManager.parent.application).currentActivity;
                if (currentActivity instanceof SplashActivity) {
                    SplashActivity splashActivity = (SplashActivity) currentActivity;
                    splashActivity.openMainActivity();
                }
                Log.d("AppOpenAdManager", "onAdDismissedFullScreenContent.");
                Activity activity = (Activity) this.context;
                adManager.loadAd(activity);
                break;
        }

    }


    @Override
    public final void onAdShowedFullScreenContent() {
        switch (this.type){
            case 0:
                MainApplication application = (MainApplication) this.context;
                Log.d("MyApplication", "interstitialShown: called");
                application.spanCount = 0;
                break;
            default:
                AppOpenAdManager adManager = ((AppOpenAdManager) this.owner);
                Activity currentActivity = ((MainApplication) adManager.parent.application).currentActivity;
                if (currentActivity instanceof SplashActivity) {
                    SplashActivity splashActivity = (SplashActivity) currentActivity;
                    // Removing launchRunnable keeps the splash timer from launching the main
                    // activity while the ad is up. onAdDismissedFullScreenContent calls openMainActivity afterwards.
                    splashActivity.mainHandler.removeCallbacks(splashActivity.launchRunnable);
                }
                Log.d("AppOpenAdManager", "onAdShowedFullScreenContent.");
                break;
        }


    }

    @Override
    public final void onAdFailedToShowFullScreenContent(AdError adError) {
        switch (this.type){
            case 0:
                WallpaperActivity wallpaperActivity = ((WallpaperActivity) this.owner);
                wallpaperActivity.interstitialAd = null;
                wallpaperActivity.finish();
                break;
            default:
                // Unlike a dismissal, a failed show does not call openMainActivity, so a
                // SplashActivity is left to its own launchRunnable, which
                // onAdShowedFullScreenContent never got the chance to remove.
                AppOpenAdManager adManager = ((AppOpenAdManager) this.owner);
                adManager.appOpenAd = null;
                adManager.isShowingAd = false;
                String errorMessage = adError.getMessage();
                Log.d("AppOpenAdManager", "onAdFailedToShowFullScreenContent: " + errorMessage);
                Activity activity = (Activity) this.context;
                adManager.loadAd(activity);
                break;
        }

    }
}
