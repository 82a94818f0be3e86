/*
 * Ends the rewarded ad load that RewardAdClickListener starts. Both outcomes hide the progress
 * layout first. A failure shows a toast, and a success shows the ad with a RewardEarnedCallback
 * that carries the same showAd flag, so the reward later leads to a save or an apply.
 */
package app.ui;

import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.rewarded.RewardedAd;

import selriren.ghettodope.wallpapers.activities.WallpaperActivity;

public final class RewardedAdLoadCallback extends com.google.android.gms.ads.rewarded.RewardedAdLoadCallback {

    public final WallpaperActivity activity;

    public final boolean showAd;

    public RewardedAdLoadCallback(WallpaperActivity wallpaperActivity, boolean showAd) {
        this.activity = wallpaperActivity;
        this.showAd = showAd;
    }

    @Override
    public final void onAdFailedToLoad(LoadAdError loadError) {
        activity.progressLayout.setVisibility(View.GONE);
        Toast.makeText(activity, "Failed to load Ad.", Toast.LENGTH_SHORT).show();
    }

    @Override
    public final void onAdLoaded(RewardedAd rewardedAd) {
        activity.progressLayout.setVisibility(View.GONE);
        // A null ad is only logged: no toast appears and no action runs.
        if (rewardedAd != null) {
            rewardedAd.show(activity, new RewardEarnedCallback(activity, showAd));
        } else {
            Log.d("WallpaperActivity", "The rewarded ad wasn't ready yet.");
        }
    }
}
