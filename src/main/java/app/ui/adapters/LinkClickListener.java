/*
 * Handles a tap on a link row according to the action code ContentAdapter passes in, which is the
 * row position. Code 3 opens the privacy URL with a plain VIEW intent. Code 4 opens the
 * terms-of-use URL in Chrome, with Custom Tabs extras for the session, instant apps, toolbar color
 * and share state. Any other code only logs.
 */
package app.ui.adapters;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.core.app.BundleCompat;
import androidx.core.content.ContextCompat;

import browser.Holder;

import selriren.ghettodope.wallpapers.R;

public final class LinkClickListener implements View.OnClickListener {
    public final ContentAdapter contentAdapter;
    public final int actionType;

    public LinkClickListener(ContentAdapter contentAdapter, int actionType) {
        this.contentAdapter = contentAdapter;
        this.actionType = actionType;
    }

    @Override
    public final void onClick(View v) {
        Context context = this.contentAdapter.context;
        if (actionType == 3) {
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(context.getString(R.string.privacy_url))));
            return;
        }
        if (actionType == 4) {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            Holder customTabColorSchemeParams = new Holder(26);
            // OR-ing with -16777216 sets the top (alpha) byte of the ARGB color to full, so the
            // toolbar color is always opaque.
            customTabColorSchemeParams.value = ContextCompat.getColor(context, R.color.background) | -16777216;
            Uri url = Uri.parse(context.getString(R.string.terms_of_use_url));
            // The context must be an Activity here, or this cast throws a ClassCastException.
            Activity activity = (Activity) context;
            Holder intentHolder = new Holder(intent, 27);
            // A session extra, with a null binder, is added only when the intent does not already
            // carry one.
            if (!intent.hasExtra("android.support.customtabs.extra.SESSION")) {
                Bundle bundle = new Bundle();
                BundleCompat.putBinder(bundle, "android.support.customtabs.extra.SESSION", null);
                intent.putExtras(bundle);
            }
            intent.putExtra("android.support.customtabs.extra.EXTRA_ENABLE_INSTANT_APPS", true);
            Integer color = (Integer) customTabColorSchemeParams.value;
            Bundle colorBundle = new Bundle();
            if (color != null) {
                colorBundle.putInt("android.support.customtabs.extra.TOOLBAR_COLOR", color);
            }
            intent.putExtras(colorBundle);
            Bundle shareBundle = new Bundle();
            shareBundle.putInt("androidx.browser.customtabs.extra.SHARE_STATE", 0);
            intent.putExtras(shareBundle);
            Intent customTabsIntent = (Intent) intentHolder.value;
            // Setting the package sends the view intent straight to Chrome instead of offering a
            // chooser; if that package is not installed, startActivity throws an
            // ActivityNotFoundException.
            customTabsIntent.setPackage("com.android.chrome");
            customTabsIntent.setData(url);
            ContextCompat.startActivity( activity, customTabsIntent, null);
            return;
        }
        Log.d("Log", "Do Nothing!");
    }
}
