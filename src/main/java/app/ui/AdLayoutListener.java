/*
 * Sets up and loads an anchored adaptive banner the first time a layout pass fires on one of three
 * screens. kind selects the host: 1 is MoreWallsActivity, 0 is MainActivity, and any other value
 * is WallpaperActivity; target must be that type or the cast fails. Each branch first sets a flag
 * on the activity so later passes return at once. It then sets the ad unit id, works out the width
 * in dp, asks the SDK for a banner size and loads a plain request.
 */
package app.ui;

import android.graphics.Rect;
import android.os.Build;
import android.view.ViewTreeObserver;
import android.view.WindowMetrics;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;

import base.Host;

import selriren.ghettodope.wallpapers.R;
import selriren.ghettodope.wallpapers.activities.MainActivity;
import selriren.ghettodope.wallpapers.activities.MoreWallsActivity;
import selriren.ghettodope.wallpapers.activities.WallpaperActivity;

public final class AdLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
	public final Host target;
	public final int kind;

	public AdLayoutListener(Host target, int kind) {
		this.kind = kind;
		this.target = target;
	}

	@Override
	public final void onGlobalLayout() {
		switch (kind) {
		case 1:
			MoreWallsActivity moreWalls = (MoreWallsActivity) target;
			// Global layout fires on every layout change; this flag limits setup to one run per
			// activity.
			if (moreWalls.layoutReady) {
				return;
			}
			moreWalls.layoutReady = true;
			moreWalls.bannerAd.setAdUnitId(moreWalls.getResources().getString(R.string.ad_id));
			final WindowMetrics metrics;
			final Rect bounds;
			// WindowMetrics exists only on Android 11 and up; below that, bounds stays null and
			// the display width is used instead.
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
				metrics = moreWalls.getWindowManager().getCurrentWindowMetrics();
			} else {
				metrics = null;
			}
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
				bounds = metrics.getBounds();
			} else {
				bounds = null;
			}
			// A width of 0 means the container is not measured yet, so the window bounds width is
			// used, or the display width below Android 11.
			float adWidthPixels = moreWalls.adContainer.getWidth();
			if (adWidthPixels == 0) {
				adWidthPixels = bounds != null ? bounds.width() : moreWalls.getResources().getDisplayMetrics().widthPixels;
			}
			final float density = moreWalls.getResources().getDisplayMetrics().density;
			// Pixels divided by density gives dp, truncated. Example: a 0-width container on a
			// 1080-pixel-wide window with density 2.75 gives 392.7, so 392.
			final int adWidth = (int) (adWidthPixels / density);
			// The size is chosen for the orientation in effect at this layout pass and this width.
			final AdSize adSize = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(moreWalls, adWidth);

			// Both the unit id and the size are set before loadAd runs.
			moreWalls.bannerAd.setAdSize(adSize);

			final AdRequest adRequest = new AdRequest.Builder().build();
			moreWalls.bannerAd.loadAd(adRequest);
			break;
		case 0:
			MainActivity mainActivity = (MainActivity) target;
			// Same one-time guard, here using the adRequested flag of the main screen.
			if (mainActivity.adRequested) {
				return;
			}
			mainActivity.adRequested = true;
			mainActivity.adView.setAdUnitId(mainActivity.getResources().getString(R.string.ad_id));
			final WindowMetrics metrics2;
			final Rect bounds2;
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
				metrics2 = mainActivity.getWindowManager().getCurrentWindowMetrics();
			} else {
				metrics2 = null;
			}
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
				bounds2 = metrics2.getBounds();
			} else {
				bounds2 = null;
			}
			float adWidthPixels2 = mainActivity.adContainer.getWidth();
			// Same fallback as above when the container has not been measured yet.
			if (adWidthPixels2 == 0) {
				adWidthPixels2 = bounds2 != null ? bounds2.width() : mainActivity.getResources().getDisplayMetrics().widthPixels;
			}
			final float density2 = mainActivity.getResources().getDisplayMetrics().density;
			final int adWidth2 = (int) (adWidthPixels2 / density2);
			final AdSize adSize2 = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(mainActivity, adWidth2);

			mainActivity.adView.setAdSize(adSize2);

			final AdRequest adRequest2 = new AdRequest.Builder().build();
			mainActivity.adView.loadAd(adRequest2);
			break;

		default:
			WallpaperActivity wallpaperActivity = (WallpaperActivity) target;
			// Same one-time setup, for the wallpaper screen.
			if (wallpaperActivity.layoutReady) {
				return;
			}
			wallpaperActivity.layoutReady = true;
			wallpaperActivity.bannerAd.setAdUnitId(wallpaperActivity.getResources().getString(R.string.ad_id));
			final WindowMetrics metrics3;
			final Rect bounds3;
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
				metrics3 = wallpaperActivity.getWindowManager().getCurrentWindowMetrics();
			} else {
				metrics3 = null;
			}
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
				bounds3 = metrics3.getBounds();
			} else {
				bounds3 = null;
			}
			float adWidthPixels3 = wallpaperActivity.adContainer.getWidth();
			if (adWidthPixels3 == 0) {
				adWidthPixels3 = bounds3 != null ? bounds3.width() : wallpaperActivity.getResources().getDisplayMetrics().widthPixels;
			}
			final float density3 = wallpaperActivity.getResources().getDisplayMetrics().density;
			final int adWidth3 = (int) (adWidthPixels3 / density3);
			final AdSize adSize3 = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(wallpaperActivity, adWidth3);

			wallpaperActivity.bannerAd.setAdSize(adSize3);

			final AdRequest adRequest3 = new AdRequest.Builder().build();
			wallpaperActivity.bannerAd.loadAd(adRequest3);
			break;
		}
	}
}
