/*
 * Receives the Mobile Ads initialization-complete callback and ignores the status. The callback
 * body is empty, so finishing SDK start-up through this listener changes no state.
 */
package listeners;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

/**
 * Mobile Ads start-up callback: kind 0 the application start, 1 after consent, 2 MoreWallsActivity.
 * No caller needs the result.
 */
public final class AdsInitListener implements OnInitializationCompleteListener {
    public final int kind;

    public AdsInitListener(int kind) {
        this.kind = kind;
    }

    @Override
    public final void onInitializationComplete(InitializationStatus initializationStatus) {
    }
}
