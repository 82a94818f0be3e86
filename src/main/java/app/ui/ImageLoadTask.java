/*
 * Runs one of two jobs on a WallpaperActivity, chosen by type. Type 0 starts the Glide load of the
 * full image, and any other type hides the progress layout and shows resultMessage in a toast.
 */
package app.ui;

import android.view.View;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;

import selriren.ghettodope.wallpapers.activities.WallpaperActivity;

public final class ImageLoadTask implements Runnable {
    public final int type;
    public final WallpaperActivity activity;

    public ImageLoadTask(WallpaperActivity activity, int type) {
        this.type = type;
        this.activity = activity;
    }

    @Override
    public final void run() {
        switch (type) {
            case 0:
                RequestManager requestManager = Glide.with(activity);
                RequestBuilder requestBuilder = requestManager.asBitmap();
                // The listener, ActivityCallbackHolder of type 0, sees the bitmap first and stores
                // it. Because it returns false, BlurImageTarget of type 1 then fades the same
                // bitmap into photoView.
                requestBuilder = requestBuilder.load(activity.item.url).listener(new ActivityCallbackHolder(this.activity, 0));
                requestBuilder.into(new BlurImageTarget(activity, 1));
                break;
            default:
                this.activity.progressLayout.setVisibility(View.GONE);
                Toast.makeText(activity, activity.resultMessage, Toast.LENGTH_SHORT).show();
                break;
        }
    }
}
