/*
 * A click listener that builds an ACTION_VIEW intent from a string resource and starts it from the
 * settings activity it holds.
 */
package listeners;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import selriren.ghettodope.wallpapers.R;
import selriren.ghettodope.wallpapers.activities.SettingsActivity;

/** Kind 8: the privacy card of SettingsActivity opens the privacy page. */
public final class PrivacyClickListener implements View.OnClickListener {
    public final SettingsActivity activity;
    public final int kind;

    public PrivacyClickListener(SettingsActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void onClick(View v) {
        // The link is parsed without checks. If no installed app can view it, startActivity throws
        // ActivityNotFoundException.
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(activity.getString(R.string.privacy_url))));
    }
}
