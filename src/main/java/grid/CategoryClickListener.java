/*
 * Receives CategoryAdapter's taps and starts WallpaperActivity from the category screen with the
 * tapped entry.
 */
package grid;

import android.content.Intent;

import models.ListEntry;

import selriren.ghettodope.wallpapers.activities.WallpaperActivity;
import selriren.ghettodope.wallpapers.categories.WallpapersCategories;

/** A tap in categories.WallpapersCategories' grid opens the wallpaper in WallpaperActivity ("pojo"). */
public final class CategoryClickListener {
    public final WallpapersCategories activity;

    public CategoryClickListener(WallpapersCategories activity) {
        this.activity = activity;
    }

    public final void onItemClick(ListEntry item) {
        // The activity itself is the Context, so the new screen starts on top of the category
        // grid.
        activity.startActivity(new Intent(activity, WallpaperActivity.class).putExtra("pojo", item));
    }
}
