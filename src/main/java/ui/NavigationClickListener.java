/*
 * Back handler for toolbars that finishes the activity it was made with. kind only names the
 * screen and does not change the action.
 */
package ui;

import android.app.Activity;
import android.view.View;

/**
 * Toolbar navigation (back): closes the screen. Kind 2 SearchActivity, 3
 * activities.WallpapersCategories, 4 WallpapersTags and MoreWallsActivity, 5 SettingsActivity.
 */
public final class NavigationClickListener implements View.OnClickListener {

    public final Activity activity;
    public final int kind;

    public NavigationClickListener(Activity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void onClick(View v) {
        activity.finish();
    }
}
