/*
 * Handles main-menu items chosen by kind: 3 opens About, 2 starts an in-app review, 1 shows a
 * bottom sheet, 0 opens a page in a browser tab, and any other value opens Settings. Every branch
 * returns true to mark the click as handled.
 */
package app.ui;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.MenuItem;

import browser.Holder;

import androidx.core.app.BundleCompat;
import androidx.core.content.ContextCompat;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.play.core.review.ReviewManagerFactory;

import selriren.ghettodope.wallpapers.R;
import selriren.ghettodope.wallpapers.activities.AboutOurApp;
import selriren.ghettodope.wallpapers.activities.MainActivity;
import selriren.ghettodope.wallpapers.activities.SettingsActivity;

public final class MainMenuClickListener implements MenuItem.OnMenuItemClickListener {
  public final MainActivity activity;
    public final int kind;

  public MainMenuClickListener(MainActivity activity, int kind) {
    this.activity = activity;
    this.kind = kind;
  }

	@Override
	public final boolean onMenuItemClick(MenuItem item) {
		switch (kind) {
		case 3:
   	        activity.startActivity(new Intent(activity, AboutOurApp.class));
			return true;
		case 2:
		      // The application context is preferred; the activity is used if it is null.
		      final  Context context = activity.getApplicationContext();
		      final Context appContext = (context == null) ? activity : context;
		      // A new review manager replaces any earlier one on each click, before the request is
		      // chained.
		      activity.reviewManager = ReviewManagerFactory.create(appContext);
		    // TaskResultCallback with kind 1 launches the review flow only when this request
		    // succeeds.
		    activity.reviewManager. requestReviewFlow(). addOnCompleteListener(new TaskResultCallback(activity, 1));
			return true;
		default:
	      activity.startActivity(new Intent(activity, SettingsActivity.class));
			return true;
		case 1:
		      BottomSheetDialog moreSheet = new BottomSheetDialog(activity);
		      moreSheet.setContentView(R.layout.more_sheet);
		      moreSheet.show();
			return true;
		case 0:
            final Intent intent = new Intent(Intent.ACTION_VIEW);
            Holder colorParams = new Holder(26);
            // OR-ing 0xff000000 forces full alpha, so 0x3F51B5 becomes 0xFF3F51B5 and the toolbar
            // color is opaque.
            colorParams.value = ContextCompat.getColor(activity, R.color.colorPrimary) | 0xff000000;
            // A fresh intent has no extras, so a session entry with a null binder is always added;
            // that extra marks the intent as a custom tab request.
            if (!intent.hasExtra("android.support.customtabs.extra.SESSION")) {
                Bundle session = new Bundle();
                BundleCompat.putBinder(session, "android.support.customtabs.extra.SESSION", null);
                intent.putExtras(session);
            }
            intent.putExtra("android.support.customtabs.extra.EXTRA_ENABLE_INSTANT_APPS", true);
            Integer toolbarColor = (Integer) colorParams.value;
            Bundle extras = new Bundle();
            // The toolbar color is written only when the holder yields a non-null value.
            if (toolbarColor != null) {
                extras.putInt("android.support.customtabs.extra.TOOLBAR_COLOR", toolbarColor);
            }
            intent.putExtras(extras);
            intent.putExtra("androidx.browser.customtabs.extra.SHARE_STATE", 0);
            Holder tabsIntent = new Holder(intent, 27);
            // The page address comes from activity.chromeUrl.
            Uri uri = Uri.parse(activity.chromeUrl);
            final Intent tabIntent = (Intent) tabsIntent.value;
            // The tab intent is pinned to one browser package; with that package missing,
            // startActivity throws ActivityNotFoundException instead of falling back.
            tabIntent.setPackage("com.android.chrome");
            tabIntent.setData(uri);
            ContextCompat.startActivity(activity, tabIntent, null);
       return true;
		}

	}
}
