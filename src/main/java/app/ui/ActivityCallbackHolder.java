package app.ui;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.widget.Toast;

import app.actions.DeferredAction;
import app.ui.adapters.AdViewHolder;

import selriren.ghettodope.wallpapers.activities.WallpaperActivity;

/**
 * Type 0 handles the full wallpaper bitmap for WallpaperActivity. Any other type hides an
 * AdViewHolder's progress bar once its drawable is ready.
 */
public final class ActivityCallbackHolder {

    public final Object owner;

    public final int type;

    public ActivityCallbackHolder(Object owner, int type) {
        this.type = type;
        this.owner = owner;
    }


    public final void onSuccess(Object obj) {
        switch (this.type) {
            case 0:
                // loadedBitmap is set before isLoading is cleared. WallpaperSetTask polls
                // loadedBitmap, and BlurImageTarget stops blurring once isLoading is false.
                Bitmap bitmap = (Bitmap) obj;
                ((WallpaperActivity) this.owner).loadedBitmap = bitmap;
                ((WallpaperActivity) this.owner).isLoading = false;
                ((WallpaperActivity) this.owner).photoView.setZoomable(true);
                ((WallpaperActivity) this.owner).handler.postDelayed(new DeferredAction(this, 24), 1000);
                ((WallpaperActivity) this.owner).progressLayout.setVisibility(8);
                return;
            default:
                Drawable drawable = (Drawable) obj;
                ((AdViewHolder) this.owner).progressBar.setVisibility(8);
                return;
        }
    }

    public final boolean onFailure() {
        switch (this.type) {
            case 0:
                ((WallpaperActivity) this.owner).isLoading = false;
                // Failure clears isLoading, shows a toast and closes the activity. Type 0 returns
                // true and other types return false.
                Toast.makeText((WallpaperActivity) this.owner, "Failed!", 0).show();
                ((WallpaperActivity) this.owner).finish();
                return true;
            default:
                return false;
        }
    }
}
