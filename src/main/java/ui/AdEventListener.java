/*
 * Logs failed native ad loads and puts kind in each message so the two screens' failures can be
 * told apart. Other ad events keep AdListener's default handling.
 */
package ui;

import android.util.Log;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;

/** Native ad events of kind 0 activities.WallpapersCategories and kind 1 WallpapersTags: failures are logged. */
public final class AdEventListener extends AdListener {
    public final int kind;

    public AdEventListener(int kind) {
        this.kind = kind;
    }

    @Override
    public final void onAdFailedToLoad(LoadAdError loadAdError) {
        Log.e("AdEventListener", "native ad (kind " + kind + ") failed: " + loadAdError.getMessage());
    }
}
