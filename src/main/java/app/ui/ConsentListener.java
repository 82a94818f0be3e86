/*
 * Reacts to the consent form closing: it logs any form error with its code, and starts the Mobile
 * Ads SDK when the consent manager allows ad requests.
 */
package app.ui;

import android.util.Log;

import com.google.android.gms.ads.MobileAds;

import com.google.android.ump.ConsentForm;
import com.google.android.ump.FormError;

import selriren.ghettodope.wallpapers.activities.MainActivity;

import listeners.AdsInitListener;

  public final class ConsentListener implements ConsentForm.OnConsentFormDismissedListener {
	public final MainActivity activity;

	public ConsentListener(MainActivity activity) {
        this.activity = activity;
    }

	@Override
	public final void onConsentFormDismissed(FormError formError) {
	  if (formError != null) {
	    Log.w("ContentValues", formError.getErrorCode() + ": " + formError.getMessage());
	  }

	    if (activity.consentManager.canRequestAds()) {
	      // getAndSet makes initialization happen at most once, even if another path has already
	      // set the flag.
	      if (!activity.adsInitStarted.getAndSet(true)) {
			    MobileAds.initialize(activity, new AdsInitListener(1));
	      }
	    }
	    return;

	}
}
