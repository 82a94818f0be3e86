// Stand-in for the Google Mobile Ads SDK's FullScreenContentCallback (stubs/, see README): events of an
// interstitial, rewarded or app-open ad being shown; every method does nothing unless overridden.
package com.google.android.gms.ads;

/**
 * Lacks the SDK's click and impression events.
 */
public abstract class FullScreenContentCallback {
    public void onAdDismissedFullScreenContent() {
    }

    public void onAdFailedToShowFullScreenContent(AdError adError) {
    }

    public void onAdShowedFullScreenContent() {
    }
}
