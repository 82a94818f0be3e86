/*
 * Runs the delayed steps after WallpaperActivity's image fades, using kind to find the activity.
 * Kinds 22 and 23 reach it through a BlurImageTarget, and every other kind through an
 * ActivityCallbackHolder. Both paths end by hiding blurImageView, but the first path does so only
 * when the activity's isLoading flag is false.
 */
package app.actions;

import android.view.View;

import app.ui.ActivityCallbackHolder;
import app.ui.BlurImageTarget;

import selriren.ghettodope.wallpapers.activities.WallpaperActivity;

/**
 * Ends of the WallpaperActivity fades. 22 (BlurImageTarget): the blurred preview has faded in; 23
 * (BlurImageTarget): the full image has faded in; 24 (ActivityCallbackHolder): 1 s after the full
 * image arrived. Once the full image is there the blur view behind it is hidden.
 */
public final class DeferredAction implements Runnable {
    public final Object owner;
    public final int kind;

    public DeferredAction(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public final void run() {
        // Any kind other than 22 or 23 takes the default branch, so its owner must be an
        // ActivityCallbackHolder whose owner is a WallpaperActivity.
        switch (kind) {
            case 22:
            case 23: {
                WallpaperActivity activity = ((BlurImageTarget) owner).activity;
                // a preview that finished fading in while the full image was still loading stays
                if (!activity.isLoading) {
                    activity.blurImageView.setVisibility(View.GONE);
                }
                return;
            }
            default: {
                // No isLoading check is made on this path, so the blur view is always hidden.
                WallpaperActivity activity = (WallpaperActivity) ((ActivityCallbackHolder) owner).owner;
                activity.blurImageView.setVisibility(View.GONE);
                return;
            }
        }
    }
}
