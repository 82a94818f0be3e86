/*
 * On a dialog button tap, shows the progress layout and requests a rewarded ad with a default
 * AdRequest and the unit id from resources. showAd passes unchanged through RewardedAdLoadCallback
 * to RewardEarnedCallback, where true leads to saving the image and false to the apply dialog.
 */
package app.ui;

import android.content.DialogInterface;
import android.view.View;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.rewarded.RewardedAd;

import selriren.ghettodope.wallpapers.R;
import selriren.ghettodope.wallpapers.activities.WallpaperActivity;

public final class RewardAdClickListener implements DialogInterface.OnClickListener {
    public final WallpaperActivity activity;
    public final boolean showAd;

    public RewardAdClickListener(WallpaperActivity activity, boolean showAd) {
        this.activity = activity;
        this.showAd = showAd;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        activity.progressLayout.setVisibility(View.VISIBLE);
        AdRequest.Builder configHolder = new AdRequest.Builder();
        AdRequest adRequest = configHolder.build();
        RewardedAd.load(activity, activity.getString(R.string.rewarded_ad_unit_id), adRequest, new RewardedAdLoadCallback(activity, showAd));
    }
}
