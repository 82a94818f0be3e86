// Stand-in for the Play Billing Library's BillingClientStateListener (stubs/, see README).
package com.android.billingclient.api;

public interface BillingClientStateListener {
    void onBillingSetupFinished(BillingResult billingResult);

    /**
     * Never called by the BillingClient in these stubs; the library calls it when its connection
     * to Google Play is lost.
     */
    void onBillingServiceDisconnected();
}
