/*
 * Renders a shared list of ListEntry wallpapers for both horizontal rows and grids.
 * onCreateViewHolder inflates item_wallpaper and, in mode 1 only, overrides its width.
 * onBindViewHolder hands the entry to Holder.bind, which fills the name, premium badge and Glide
 * preview, and then wires the tap. The owner keeps the list and must notify the adapter after
 * changing it.
 */
package adapters;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;

import models.ListEntry;

import selriren.ghettodope.wallpapers.R;
import selriren.ghettodope.wallpapers.activities.WallpaperActivity;

/**
 * Wallpapers (ListEntry) as cards: mode 0 a horizontal row of fixed-width cards, mode 1 grid
 * cells that fill their column. A tap opens WallpaperActivity with the entry as "pojo".
 */
public class WallpaperAdapter extends RecyclerView.Adapter<WallpaperAdapter.Holder> {

    public final Context context;
    public final ArrayList items;
    /**
     * Only the value 1 changes anything; every other value keeps the layout's own width, as mode 0
     * does.
     */
    public final int mode;

    public WallpaperAdapter(Context context, ArrayList items) {
        // The two-argument form keeps mode 0, the fixed-width row.
        this(context, items, 0);
    }

    public WallpaperAdapter(Context context, ArrayList items, int mode) {
        this.context = context;
        this.items = items;
        this.mode = mode;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_wallpaper, parent, false);
        if (mode == 1) {
            // This works because inflating with a parent already gave the view its layout params.
            // Changing the width before the holder is returned makes the cell fill its grid
            // column.
            view.getLayoutParams().width = ViewGroup.LayoutParams.MATCH_PARENT;
        }
        return new Holder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        final ListEntry item = (ListEntry) items.get(position);
        holder.bind(context, item);
        // Rebound on every bind, so a recycled card opens the entry it now shows.
        holder.itemView.setOnClickListener(v ->
                context.startActivity(new Intent(context, WallpaperActivity.class).putExtra("pojo", item)));
    }

    /** A card of item_wallpaper: preview, name and, for premium wallpapers, a badge. */
    public static class Holder extends RecyclerView.ViewHolder {
        public final ImageView image;
        public final TextView title;
        public final View premiumBadge;

        public Holder(View view) {
            super(view);
            image = view.findViewById(R.id.image);
            title = view.findViewById(R.id.title);
            premiumBadge = view.findViewById(R.id.premiumBadge);
        }

        public void bind(Context context, ListEntry item) {
            title.setText(item.name);
            // Both branches set the visibility, so a card recycled from a premium entry loses the
            // badge when it shows a free one.
            premiumBadge.setVisibility(item.premium ? View.VISIBLE : View.GONE);
            Glide.with(context).load(item.previewUrl).centerCrop().into(image);
        }
    }
}
