// Stand-in for the Google Mobile Ads SDK's AdListener (stubs/, see README): native ad load events; it does nothing
// unless overridden (the stand-in's loads never fail).
package com.google.android.gms.ads;

/**
 * Only the failure event exists here; the SDK's AdListener has more events.
 */
public abstract class AdListener {
    public void onAdFailedToLoad(LoadAdError loadAdError) {
    }
}
