/*
 * Adapter for LiveWallsFragment's grid over a list of Wallpaper that LivePageListener appends to
 * before refreshing. Each cell shows the name and loads wallpaper.preview with Glide. A tap starts
 * LiveWallpaperActivity from the adapter's context with the Wallpaper as the "pojo" extra.
 */
package ui;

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

import selriren.ghettodope.wallpapers.R;
import selriren.ghettodope.wallpapers.activities.LiveWallpaperActivity;
import selriren.ghettodope.wallpapers.fragments.LiveWallsFragment;
import selriren.ghettodope.wallpapers.models.Wallpaper;

import java.util.ArrayList;

/**
 * Grid of the live tab: preview and name of each live wallpaper; a tap opens LiveWallpaperActivity
 * with the wallpaper as "pojo".
 */
public final class LiveWallsAdapter extends RecyclerView.Adapter<LiveWallsAdapter.Holder> {
    public final LiveWallsFragment fragment;
    public final Context context;
    public final ArrayList items;

    public LiveWallsAdapter(LiveWallsFragment fragment, Context context, ArrayList items) {
        this.fragment = fragment;
        this.context = context;
        this.items = items;
    }

    @Override
    public final int getItemCount() {
        return items.size();
    }

    @NonNull
    @Override
    public final Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(context).inflate(R.layout.item_live_grid, parent, false));
    }

    @Override
    public final void onBindViewHolder(@NonNull Holder holder, int position) {
        // Entries are cast to Wallpaper, so the list must hold nothing else.
        final Wallpaper wallpaper = (Wallpaper) items.get(position);
        holder.title.setText(wallpaper.name);
        // Glide is tied to context, so image loads follow that context's lifecycle.
        Glide.with(context).load(wallpaper.preview).into(holder.image);
        // The lambda captures this bind's wallpaper, and each bind replaces the listener, so a
        // reused cell opens its current item.
        holder.itemView.setOnClickListener(v -> {
            Intent intent = new Intent(context, LiveWallpaperActivity.class);
            intent.putExtra("pojo", wallpaper);
            context.startActivity(intent);
        });
    }

    /**
     * A cell of item_live_grid: a preview image and a title.
     */
    public static final class Holder extends RecyclerView.ViewHolder {
        public final ImageView image;
        public final TextView title;

        public Holder(View view) {
            super(view);
            image = view.findViewById(R.id.image);
            title = view.findViewById(R.id.title);
        }
    }
}
