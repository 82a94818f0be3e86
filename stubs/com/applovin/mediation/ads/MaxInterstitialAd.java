// Stand-in for the AppLovin MAX SDK's MaxInterstitialAd (stubs/, see README): a load succeeds at once (posted to
// the main looper) and the ad is then ready; nothing goes to the network or shows over the app.
package com.applovin.mediation.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class MaxInterstitialAd {
    private boolean ready;

    public MaxInterstitialAd(String adUnitId, Context context) {
    }

    public void loadAd() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                ready = true;
            }
        });
    }

    public boolean isReady() {
        return ready;
    }
}
