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
			 WallpaperActivity m1 = activity;
			  // Unlocked items, or ones whose preview ad was shown, are applied right away.
			  if (!m1.item.premium || m1.previewAdShown) {
				    m1.setWallpaper();
				  }   else {
				        m1.showInterstitial(false);
				      }
			break;
		case 2:
			WallpaperActivity m2 = activity;
			m2.finish();
            break;
		default:
		WallpaperActivity m3 = activity;
		m3.finish();
        break;

		case 0:
			WallpaperActivity m = activity;
		    int sdk = Build.VERSION.SDK_INT;
		    // On API 23 to 28 only, permission is requested first if missing; this click then
		    // stops there.
		    if (sdk < Build.VERSION_CODES.Q && sdk >= Build.VERSION_CODES.M && PermissionUtils.hasWriteStoragePermission(m) != PackageManager.PERMISSION_GRANTED) {
		      ActivityCompat.requestPermissions(m, (new String[]{ Manifest.permission.WRITE_EXTERNAL_STORAGE}),1);
		    } else {
		      // Locked items show an interstitial first unless an ad was already shown.
		      if (m.item.premium && !m.adShown) {
		        m. showInterstitial(true);
		      } else {
		    	  m.downloadWallpaper();
		      }
		    }
			break;
		}
	}

}
