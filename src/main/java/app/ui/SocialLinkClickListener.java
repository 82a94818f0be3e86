/*
 * Opens one of four fixed social profile pages from AboutOurApp with an ACTION_VIEW intent, chosen
 * by index. Indexes 0, 1 and 2 pick the first three pages, and any other value picks the last.
 */
package app.ui;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import selriren.ghettodope.wallpapers.activities.AboutOurApp;

public final class SocialLinkClickListener implements View.OnClickListener {
    public final int index;
    public final  AboutOurApp activity;
    public SocialLinkClickListener(AboutOurApp activity, int index) {
        this.index = index;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
		switch (index) {
		case 0:
			 Uri fb =  Uri.parse("https://www.facebook.com/example.apps");
             Intent intentFb = new Intent(Intent.ACTION_VIEW, fb);
	            // If no installed app can view the address, startActivity throws
	            // ActivityNotFoundException.
	            activity.startActivity(intentFb);
			break;
		case 1:
			Uri insta = Uri.parse("https://www.instagram.com/example.dev");
			Intent intentInstagram = new Intent(Intent.ACTION_VIEW, insta);
            activity.startActivity(intentInstagram);
			 break;
		case 2:
			 Uri pinterest =  Uri.parse("https://pin.it/example");
             Intent intentPinterest = new Intent(Intent.ACTION_VIEW, pinterest);
            activity.startActivity(intentPinterest);
			break;

		default:
			Uri reddit =  Uri.parse("https://www.reddit.com/user/example_user");
            Intent intentReddit = new Intent(Intent.ACTION_VIEW, reddit);
           activity.startActivity(intentReddit);
		}
    }
}
