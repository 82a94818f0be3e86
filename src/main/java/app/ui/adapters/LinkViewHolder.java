package app.ui.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.material.card.MaterialCardView;

import z0.U_2;

/**
 * The view fields stay null until ContentAdapter.f assigns them after construction.
 */
public final class LinkViewHolder extends U_2 {
    public ImageView icon;
    public TextView title;
    public TextView subtitle;
    public MaterialCardView card;

    public LinkViewHolder(View v) {
        super(v);
    }
}
