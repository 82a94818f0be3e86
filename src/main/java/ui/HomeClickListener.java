/*
 * Click handler for the two home tiles; it hands a URL to the system with ACTION_VIEW.
 */
package ui;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import selriren.ghettodope.wallpapers.R;
import selriren.ghettodope.wallpapers.fragments.HomeFragment;

/**
 * The two home tiles: kind 0 opens aiArtUrl, kind 1 the learn link, in the browser.
 */
public class HomeClickListener implements View.OnClickListener {

    public final HomeFragment fragment;
    public final int kind;

    public HomeClickListener(HomeFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void onClick(View v) {
        // aiArtUrl is read at click time, so a value set on the fragment after the listener was
        // made is used. Any kind other than 0 opens the learn link.
        String url = kind == 0 ? fragment.aiArtUrl : fragment.getString(R.string.learn_url);
        fragment.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }
}
