package x0;

import android.app.WallpaperManager;
import android.graphics.Bitmap;

import java.io.IOException;

/** WallpaperManager.setBitmap for one screen (API 24+): b the home screen, c the lock screen. */
public final class a_2 {

    public static void b(WallpaperManager wallpaperManager, Bitmap bitmap) throws IOException {
        wallpaperManager.setBitmap(bitmap, null, true, WallpaperManager.FLAG_SYSTEM);
    }

    public static void c(WallpaperManager wallpaperManager, Bitmap bitmap) throws IOException {
        wallpaperManager.setBitmap(bitmap, null, true, WallpaperManager.FLAG_LOCK);
    }
}
