/*
 * Keeps WallpaperActivity's top bar below the status bar as window insets arrive, by setting the
 * bar's top margin to the status bar's top inset.
 */
package app.ui;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;

import selriren.ghettodope.wallpapers.activities.WallpaperActivity;

public final class WindowInsetsListener implements OnApplyWindowInsetsListener {
    public final WallpaperActivity activity;

    public WindowInsetsListener(WallpaperActivity activity) {
        this.activity = activity;
    }

    @Override
    public final WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat windowInsets) {
        WindowInsetsCompat insetsImpl = windowInsets;
        int topInset = insetsImpl.getInsets(WindowInsetsCompat.Type.statusBars()).top;
        int bottomInset = insetsImpl.getInsets(WindowInsetsCompat.Type.navigationBars()).bottom;
        // keep the top bar below the status bar
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) activity.topBar.getLayoutParams();
        layoutParams.setMargins(0, topInset, 0, 0);
        activity.topBar.setLayoutParams(layoutParams);
        // Returning CONSUMED stops these insets from reaching child views, so none of them add
        // their own spacing for the system bars.
        return WindowInsetsCompat.CONSUMED;
    }
}
