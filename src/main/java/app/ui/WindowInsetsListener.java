package app.ui;

import U.B0_2;
import U.y0_2;

import android.view.View;
import android.widget.RelativeLayout;

import selriren.ghettodope.wallpapers.activities.WallpaperActivity;

public final class WindowInsetsListener implements U.s_2, A1.e_2 {
    public final WallpaperActivity activity;

    public WindowInsetsListener(WallpaperActivity activity) {
        this.activity = activity;
    }

    @Override
    public final B0_2 e(View view, B0_2 windowInsets) {
        y0_2 insetsImpl = windowInsets.a;
        int topInset = insetsImpl.f(1).b;
        int bottomInset = insetsImpl.f(2).d;
        // keep the top bar below the status bar
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) activity.topBar.getLayoutParams();
        // setMargins also resets left, right and bottom to 0 on every insets pass. setLayoutParams
        // is needed for the new margin to take effect.
        layoutParams.setMargins(0, topInset, 0, 0);
        activity.topBar.setLayoutParams(layoutParams);
        return B0_2.b;
    }
}
