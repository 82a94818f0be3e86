// Stand-in for the UMP SDK's ConsentInformation (stubs/, see README): the consent state; see UserMessagingPlatform.
package com.google.android.ump;

import android.app.Activity;

/**
 * Lacks the SDK's consent status, reset and form-availability methods.
 */
public interface ConsentInformation {
    void requestConsentInfoUpdate(Activity activity, ConsentRequestParameters params,
            OnConsentInfoUpdateSuccessListener successListener, OnConsentInfoUpdateFailureListener failureListener);

    boolean canRequestAds();

    interface OnConsentInfoUpdateSuccessListener {
        void onConsentInfoUpdateSuccess();
    }

    interface OnConsentInfoUpdateFailureListener {
        void onConsentInfoUpdateFailure(FormError formError);
    }
}
