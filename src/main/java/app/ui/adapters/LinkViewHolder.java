package app.ui.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.material.card.MaterialCardView;

import androidx.recyclerview.widget.RecyclerView;

/**
 * The view fields stay null until ContentAdapter.onCreateViewHolder assigns them after construction.
 */
public final class LinkViewHolder extends RecyclerView.ViewHolder {
    public ImageView icon;
    public TextView title;
    public TextView subtitle;
    public MaterialCardView card;

    public LinkViewHolder(View v) {
        super(v);
    }
}
