package app.ui;

import android.content.DialogInterface;
import android.view.View;

import com.google.android.gms.internal.ads.Hc;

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
        // The progress layout is shown before the load starts. RewardedAdLoadCallback hides it
        // again on both success and failure.
        activity.progressLayout.setVisibility(View.VISIBLE);
        C4.c_2 configHolder = new C4.c_2(28);
        P1.d_2 adRequest = new P1.d_2(configHolder);
        // showAd is passed on unchanged so RewardEarnedCallback can choose between the save and
        // apply paths.
        Hc.a(activity, activity.getString(R.string.rewarded_ad_unit_id), adRequest, new RewardedAdLoadCallback(activity, showAd));
    }
}
