package app.ui;

import selriren.ghettodope.wallpapers.activities.WallpaperActivity;

public final class InterstitialLoadCallback extends R1.a_2 {
    public final WallpaperActivity activity;

    public InterstitialLoadCallback(WallpaperActivity wallpaperActivity) {
        this.activity = wallpaperActivity;
    }

    @Override
    public final void d(Object obj) {
        a2.a_2 interstitialAd = (a2.a_2) obj;
        // Only stored here. WallpaperResultTask checks it for null before use.
        activity.interstitialAd = interstitialAd;
    }
}
