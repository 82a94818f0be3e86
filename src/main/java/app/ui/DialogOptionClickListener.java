/*
 * Applies a wallpaper choice from a dialog: each listener carries a fixed option index, dismisses
 * the dialog and then calls applyWallpaper with 1, 2 or 3.
 */
package app.ui;

import android.app.AlertDialog;
import android.view.View;

import selriren.ghettodope.wallpapers.activities.WallpaperActivity;

public final class DialogOptionClickListener implements View.OnClickListener {
    public final int optionIndex;
    public final WallpaperActivity activity;
    public final AlertDialog dialog;

    public DialogOptionClickListener(WallpaperActivity activity, AlertDialog dialog, int optionIndex) {
        this.optionIndex = optionIndex;
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        // Index 0 maps to 1 and index 1 to 2, and any other index, not just 2, maps to 3.
        // WallpaperSetTask reads mode 1 as home, 2 as lock and any other value as both.
        switch (optionIndex) {
            case 0: {
                dialog.dismiss();
                activity.applyWallpaper(1);
                return;
            }
            case 1: {
                dialog.dismiss();
                activity.applyWallpaper(2);
                return;
            }
            default: {
                dialog.dismiss();
                activity.applyWallpaper(3);
                return;
            }
        }
    }
}
