package app.ui;

import selriren.ghettodope.wallpapers.activities.WallpaperActivity;

public final class RewardEarnedCallback implements P1.l_2 {
    public final WallpaperActivity activity;
    public final boolean rewarded;

    public RewardEarnedCallback(WallpaperActivity activity, boolean rewarded) {
        this.activity = activity;
        this.rewarded = rewarded;
    }

    @Override
    public final void b() {
        if (rewarded) {
            activity.saveRewardEarned = true;
            activity.saveImage();
        } else {
            activity.applyRewardEarned = true;
            activity.showApplyDialog();
        }
    }
}
