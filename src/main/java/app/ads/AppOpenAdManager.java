/*
 * Keeps at most one loaded app-open ad and shows it on request. loadAd stores the ad in appOpenAd
 * when a load succeeds and only logs a failure. showAdIfAvailable either starts such a load, or
 * installs an AppOpenAdContentCallback, sets isShowingAd and shows the ad over the given activity.
 */
package app.ads;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import app.ui.AppOpenAdContentCallback;

import browser.Holder;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;

/**
 * Loads an app-open ad and shows it when the app comes to the foreground (MainApplication.onStart).
 * parent.application is the MainApplication. Without a loaded ad, showAdIfAvailable loads one for
 * the next time.
 */
public class AppOpenAdManager {
    public final String adUnitId;
    public final Holder parent;
    /**
     * Null until a load succeeds.
     */
    public AppOpenAd appOpenAd;
    /**
     * While this is true, showAdIfAvailable returns at once, so a second foreground event can't
     * start another show over a visible ad.
     */
    public boolean isShowingAd;

    public AppOpenAdManager(String adUnitId, Holder parent) {
        this.adUnitId = adUnitId;
        this.parent = parent;
    }

    public void loadAd(Activity activity) {
        // activity can be null (no activity started yet), so the ad is loaded with the application.
        Context context = (Context) parent.application;
        // The load is asynchronous and shows nothing. Its result only waits in appOpenAd for the
        // next showAdIfAvailable call.
        AppOpenAd.load(context, adUnitId, new AdRequest.Builder().build(), new AppOpenAd.AppOpenAdLoadCallback() {
            @Override
            public void onAdLoaded(AppOpenAd ad) {
                appOpenAd = ad;
                Log.d("AppOpenAdManager", "onAdLoaded.");
            }

            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                Log.d("AppOpenAdManager", "onAdFailedToLoad: " + loadAdError.getMessage());
            }
        });
    }

    public void showAdIfAvailable(Activity activity) {
        if (isShowingAd) {
            return;
        }
        if (appOpenAd == null) {
            loadAd(activity);
            return;
        }
        // The callback gets this manager, the activity and kind 1, and it is attached before show
        // so it receives every full-screen event of this showing.
        appOpenAd.setFullScreenContentCallback(new AppOpenAdContentCallback(this, activity, 1));
        isShowingAd = true;
        appOpenAd.show(activity);
    }
}
