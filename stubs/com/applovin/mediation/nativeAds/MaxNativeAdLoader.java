// Stand-in for the AppLovin MAX SDK's MaxNativeAdLoader (stubs/, see README): only held in fields by the app,
// which never loads native MAX ads.
package com.applovin.mediation.nativeAds;

import android.content.Context;

public class MaxNativeAdLoader {
    /**
     * Both arguments are dropped, and this stub has none of the SDK's loading methods.
     */
    public MaxNativeAdLoader(String adUnitId, Context context) {
    }
}
