/*
 * Returns the write-external-storage result from checkSelfPermission, a PackageManager code, for
 * either a WallpaperActivity or any Context. Callers compare it with PERMISSION_GRANTED.
 */
package app.ui;

import android.Manifest;
import android.content.Context;

import selriren.ghettodope.wallpapers.activities.WallpaperActivity;

/**
 * Checks the write-external-storage permission.
 */
public abstract class PermissionUtils
{
  public static int hasWriteStoragePermission(WallpaperActivity m) {
    return m.checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE);
  }

  public static int hasWriteStoragePermission(final Context c) {
    return c.checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE);
  }
}
