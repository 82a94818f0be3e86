/*
 * Applies the full-size bitmap through WallpaperManager and reports the outcome. The loop below
 * blocks its thread while polling activity.loadedBitmap, which ActivityCallbackHolder fills when
 * the Glide load succeeds, so this task needs a thread that may block. The handler then carries a
 * WallpaperResultTask of type 0 back with the applied flag.
 */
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
    /**
     * On API 24 and up, 1 sets the home screen, 2 the lock screen and any other value both; below
     * 24, only mode 0 calls setBitmap.
     */
    public final int mode;
    public final int type;
    public final WallpaperActivity activity;
    public final Handler handler;

    public WallpaperSetTask(int mode, int type, WallpaperActivity activity, Handler handler) {
        this.type = type;
        this.activity = activity;
        this.mode = mode;
        this.handler = handler;
    }

    @Override
    public final void run() {
        switch (type) {
            case 0:
                Bitmap bitmap;
                // wait until the full-size image has been loaded
                while (true) {
                    bitmap = activity.loadedBitmap;
                    if (bitmap != null) {
                        break;
                    }
                    // An interrupt only ends the current 100 ms sleep, and polling then goes on.
                    try {
                        Thread.sleep(100L);
                    } catch (InterruptedException unused) {

                    }
                }
                WallpaperManager wallpaperManager = WallpaperManager.getInstance(activity);
                int sdkInt = Build.VERSION.SDK_INT;
                int resultType = 0;
                boolean applied = false;
                try {
                    if (sdkInt >= Build.VERSION_CODES.N) {
                        if (mode == 1) {
                            WallpaperSetter.setHomeScreen(wallpaperManager, bitmap);
                        } else if (mode == 2) {
                            WallpaperSetter.setLockScreen(wallpaperManager, bitmap);
                        } else {
                            WallpaperSetter.setHomeScreen(wallpaperManager, bitmap);
                            WallpaperSetter.setLockScreen(wallpaperManager, bitmap);
                        }
                    } else if (mode == 0) {
                        wallpaperManager.setBitmap(bitmap);
                    }
                    // Reached once the branch above runs without an IOException, whatever it set.
                    // An IOException leaves applied false and is printed.
                    applied = true;
                } catch (IOException e) {
                    e.printStackTrace();
                }
                // resultType stays 0, so WallpaperResultTask always takes its apply branch for
                // this task.
                handler.post(new WallpaperResultTask(activity, applied, resultType));
                break;
            default:
                break;
        }
    }
}
