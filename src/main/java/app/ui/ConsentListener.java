package app.ui;

import android.util.Log;

import com.google.android.gms.ads.MobileAds;

import consentform.FormError;

import selriren.ghettodope.wallpapers.activities.MainActivity;

import startup.InitializationListener;

  public final class ConsentListener {
	public final MainActivity activity;

	public ConsentListener(MainActivity activity) {
        this.activity = activity;
    }

	public final void onConsentInfoUpdated(FormError formError) {
	  if (formError != null) {
	    // A form error is only logged; the ad check below still runs.
	    Log.w("ContentValues", formError.errorCode + ": " + formError.message);
	  }

	    if (activity.consentManager.canRequestAds()) {
	      // getAndSet makes ads initialisation start at most once, however often this callback
	      // fires.
	      if (!activity.adsInitStarted.getAndSet(true)) {
			    MobileAds.a(activity, new InitializationListener(1));
	      }
	    }
	    return;

	}
}
