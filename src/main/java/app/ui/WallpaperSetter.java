/*
 * Applies a bitmap as the wallpaper of exactly one screen, by passing FLAG_SYSTEM or FLAG_LOCK to
 * WallpaperManager.setBitmap.
 */
package app.ui;

import android.app.WallpaperManager;
import android.graphics.Bitmap;

import java.io.IOException;

/** WallpaperManager.setBitmap for one screen (API 24+): the home screen or the lock screen. */
public final class WallpaperSetter {

    public static void setHomeScreen(WallpaperManager wallpaperManager, Bitmap bitmap) throws IOException {
        // A null crop hint uses the whole bitmap, and true allows the system to back up the
        // wallpaper. Failures surface as the IOException.
        wallpaperManager.setBitmap(bitmap, null, true, WallpaperManager.FLAG_SYSTEM);
    }

    public static void setLockScreen(WallpaperManager wallpaperManager, Bitmap bitmap) throws IOException {
        wallpaperManager.setBitmap(bitmap, null, true, WallpaperManager.FLAG_LOCK);
    }
}
