/*
 * Handles wallpaper screen buttons by kind: 1 applies the wallpaper, 0 downloads it, and 2 or any
 * other value closes the activity. For premium items, both apply and download first show an
 * interstitial unless the matching shown flag is already set.
 */
package app.ui;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Build;
import android.view.View;

import androidx.core.app.ActivityCompat;

import selriren.ghettodope.wallpapers.activities.WallpaperActivity;

public final class WallpaperActionListener implements View.OnClickListener  {
	public final WallpaperActivity activity;
	public final int kind;

	public WallpaperActionListener(WallpaperActivity a, int k) {
		kind = k;
        activity = a;
	}

	@Override
	public final void onClick(final View v) {
		switch (kind) {
		case 1:
			  if (!activity.item.premium || activity.previewAdShown) {
				    activity.setWallpaper();
				  }   else {
				        activity.showInterstitial(false);
				      }
			break;
		case 2:
			activity.finish();
            break;
		default:
		activity.finish();
        break;

		case 0:
		    int sdk = Build.VERSION.SDK_INT;
		    // Only Android 6 to 9 needs the runtime storage permission here; without it, the
		    // request is made with code 1 and nothing is downloaded on this click.
		    if (sdk < Build.VERSION_CODES.Q && sdk >= Build.VERSION_CODES.M && PermissionUtils.hasWriteStoragePermission(activity) != PackageManager.PERMISSION_GRANTED) {
		      ActivityCompat.requestPermissions(activity, (new String[]{ Manifest.permission.WRITE_EXTERNAL_STORAGE}),1);
		    } else {
		      if (activity.item.premium && !activity.adShown) {
		        // The download path passes true to showInterstitial, while the apply path passes
		        // false.
		        activity. showInterstitial(true);
		      } else {
		    	  activity.downloadWallpaper();
		      }
		    }
			break;
		}
	}

}
