/*
 * Carries out the action a rewarded ad was unlocking once the reward is earned: true marks
 * saveRewardEarned and saves the image, while false marks applyRewardEarned and opens the apply
 * dialog.
 */
package app.ui;

import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.rewarded.RewardItem;

import selriren.ghettodope.wallpapers.activities.WallpaperActivity;

public final class RewardEarnedCallback implements OnUserEarnedRewardListener {
    public final WallpaperActivity activity;
    public final boolean rewarded;

    public RewardEarnedCallback(WallpaperActivity activity, boolean rewarded) {
        this.activity = activity;
        this.rewarded = rewarded;
    }

    @Override
    public final void onUserEarnedReward(RewardItem rewardItem) {
        // Each flag is set before its call, so any check of it inside that call already sees true.
        if (rewarded) {
            activity.saveRewardEarned = true;
            activity.saveImage();
        } else {
            activity.applyRewardEarned = true;
            activity.showApplyDialog();
        }
    }
}
