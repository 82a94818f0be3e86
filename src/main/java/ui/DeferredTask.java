/*
 * Runnable carrying work that a screen posts to run later, chosen by kind. owner is cast to the
 * type its kind implies, so a kind that does not match its owner throws ClassCastException when
 * run.
 */
package ui;

import com.applovin.mediation.nativeAds.MaxNativeAdLoader;

import selriren.ghettodope.wallpapers.R;
import selriren.ghettodope.wallpapers.categories.WallpapersCategories;
import selriren.ghettodope.wallpapers.fragments.PremiumFragment;

/**
 * Work posted one second after a screen starts. Kind 0: PremiumFragment's first page. Kind 19:
 * the MAX native ad loader of categories.WallpapersCategories.
 */
public final class DeferredTask implements Runnable {
    public final Object owner;
    public final int kind;

    public DeferredTask(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                ((PremiumFragment) owner).fetchPage(1);
                break;
            // Any kind other than 0, kind 19 included, builds the MAX native ad loader with the
            // R.string.Native unit id and the activity as context.
            default:
                WallpapersCategories activity = (WallpapersCategories) owner;
                activity.nativeAdLoader = new MaxNativeAdLoader(activity.getString(R.string.Native), activity);
                break;
        }
    }
}
