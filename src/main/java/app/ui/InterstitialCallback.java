package app.ui;

import com.google.android.gms.internal.ads.Kb;

import selriren.ghettodope.wallpapers.activities.WallpaperActivity;

public final class InterstitialCallback extends P1.r_2 {

    public final WallpaperActivity activity;

    public final boolean forSave;

    public InterstitialCallback(WallpaperActivity wallpaperActivity, boolean forSave) {
        this.activity = wallpaperActivity;
        this.forSave = forSave;
    }

    @Override
    public final void a() {
        // a() and c() both drop the ad reference so it is not used again. Only a() requests a new
        // one.
        this.activity.interstitialAd = null;
        this.activity.onTaskFinished();
        this.activity.loadInterstitialAd();
    }

    @Override
    public final void c(Kb adError) {
        this.activity.interstitialAd = null;
        this.activity.onTaskFinished();
    }

    @Override
    public final void e() {
        // forSave picks the flag to set. WallpaperResultTask skips the interstitial once the
        // matching flag is true.
        if (this.forSave) {
            this.activity.saveAdShown = true;
        } else {
            this.activity.applyAdShown = true;
        }
    }
}
