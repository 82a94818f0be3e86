/*
 * Holds the row views for ItemAdapter. The constructor only passes the view to the base class, so
 * every field stays null until ItemAdapter.onCreateViewHolder fills the ones its view type uses.
 */
package app.ui.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.nativead.NativeAdView;

public final class AdViewHolder extends RecyclerView.ViewHolder {
    public ImageView imageView;
    public TextView titleView;
    public NativeAdView nativeAdView;
    public ImageView favoriteView;
    public ImageView thumbView;
    public View clickArea;
    public ProgressBar progressBar;

    public AdViewHolder(View v) {
        super(v);
    }
}
