/*
 * Handles Glide request outcomes for two kinds of owner, chosen by type. For type 0 the owner is a
 * WallpaperActivity: a loaded bitmap is stored in loadedBitmap, loading is marked finished, zoom
 * is turned on, a deferred action is scheduled and the progress layout is hidden, while a failed
 * load shows a toast and closes the activity. For any other type the owner is an AdViewHolder,
 * whose progress bar is hidden on success, and nothing happens on failure.
 */
package app.ui;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.Nullable;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

import app.actions.DeferredAction;
import app.ui.adapters.AdViewHolder;

import selriren.ghettodope.wallpapers.activities.WallpaperActivity;

public final class ActivityCallbackHolder implements RequestListener<Object> {

    public final Object owner;

    public final int type;

    public ActivityCallbackHolder(Object owner, int type) {
        this.type = type;
        this.owner = owner;
    }

    @Override
    public final boolean onResourceReady(Object resource, Object model, Target<Object> target, DataSource dataSource, boolean isFirstResource) {
        onSuccess(resource);
        // false lets the target receive the resource as well
        return false;
    }

    @Override
    public final boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Object> target, boolean isFirstResource) {
        // The return value decides whether Glide also calls the target's own onLoadFailed: true
        // for type 0 stops it, and false for other types lets it run.
        return onFailure();
    }

    public final void onSuccess(Object obj) {
        switch (this.type) {
            case 0:
                Bitmap bitmap = (Bitmap) obj;
                ((WallpaperActivity) this.owner).loadedBitmap = bitmap;
                ((WallpaperActivity) this.owner).isLoading = false;
                ((WallpaperActivity) this.owner).photoView.setZoomable(true);
                ((WallpaperActivity) this.owner).handler.postDelayed(new DeferredAction(this, 24), 1000);
                ((WallpaperActivity) this.owner).progressLayout.setVisibility(View.GONE);
                return;
            default:
                ((AdViewHolder) this.owner).progressBar.setVisibility(View.GONE);
                return;
        }
    }

    public final boolean onFailure() {
        switch (this.type) {
            case 0:
                ((WallpaperActivity) this.owner).isLoading = false;
                Toast.makeText((WallpaperActivity) this.owner, "Failed!", Toast.LENGTH_SHORT).show();
                ((WallpaperActivity) this.owner).finish();
                return true;
            default:
                return false;
        }
    }
}
