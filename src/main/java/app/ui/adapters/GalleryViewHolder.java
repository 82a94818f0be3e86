/*
 * Looks up the gallery card's two text views, three preview images and click area once, at
 * construction, so ContentAdapter's bind step can reuse them without calling findViewById again.
 */
package app.ui.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import selriren.ghettodope.wallpapers.R;

public final class GalleryViewHolder extends RecyclerView.ViewHolder {
    public final TextView countText;
    public final ImageView image1;
    public final ImageView image2;
    public final ImageView image3;
    public final TextView titleText;
    /**
     * Receives the card's click listener and is bound to the icon_like_area view.
     */
    public final View clickArea;

    public GalleryViewHolder(View view) {
        super(view);
        this.countText = view.findViewById(R.id.count);
        this.image1 = view.findViewById(R.id.image1);
        this.image2 = view.findViewById(R.id.image2);
        this.image3 = view.findViewById(R.id.image3);
        this.titleText = view.findViewById(R.id.title);
        this.clickArea = view.findViewById(R.id.icon_like_area);
    }
}
