package app.ui;

import android.app.WallpaperManager;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Handler;

import selriren.ghettodope.wallpapers.activities.WallpaperActivity;

import java.io.IOException;

/**
 * Type 0 waits for the activity's full-size bitmap, applies it and posts the outcome to the
 * handler. The app creates no other type.
 */
public final class WallpaperSetTask implements Runnable {
    public final int mode;
    public final int type;
    public final Object target;
    public final Object handler;

    public WallpaperSetTask(int mode, int type, Object target, Object handler) {
        this.type = type;
        this.target = target;
        this.mode = mode;
        this.handler = handler;
    }

    @Override
    public final void run() {
        switch (type) {
            case 0:
                Object targetObject = this.target;
                WallpaperActivity wallpaperActivity = (WallpaperActivity) targetObject;
                Bitmap bitmap;
                // wait until the full-size image has been loaded
                while (true) {
                    bitmap = wallpaperActivity.loadedBitmap;
                    if (bitmap != null) {
                        break;
                    }
                    try {
                        // Polls every 100 ms with no timeout and ignores interrupts, so this must
                        // run off the main thread. It only ends once loadedBitmap is set.
                        Thread.sleep(100L);
                    } catch (InterruptedException unused) {

                    }
                }
                WallpaperManager instance = WallpaperManager.getInstance(wallpaperActivity);
                int sdkInt = Build.VERSION.SDK_INT;
                // resultType 0 selects the apply branch of WallpaperResultTask.
                int resultType = 0;
                boolean applied = false;
                try {
                    int wallpaperMode = this.mode;
                    // On API 24 and above, mode 1 and mode 2 each make one call, and every other
                    // mode makes both.
                    if (sdkInt >= Build.VERSION_CODES.N) {
                        if (wallpaperMode == 1) {
                            WallpaperSetter.setHomeScreen(instance, bitmap);
                        } else if (wallpaperMode == 2) {
                            WallpaperSetter.setLockScreen(instance, bitmap);
                        } else {
                            WallpaperSetter.setHomeScreen(instance, bitmap);
                            WallpaperSetter.setLockScreen(instance, bitmap);
                        }
                    } else if (wallpaperMode == 0) {
                        instance.setBitmap(bitmap);
                    }
                    // Only reached when no IOException was thrown, so a failure posts applied =
                    // false.
                    applied = true;
                } catch (IOException e) {
                    e.printStackTrace();
                }
                ((Handler) this.handler).post(new WallpaperResultTask(wallpaperActivity, applied, resultType));
                break;
            default:
                break;
        }
    }
}
