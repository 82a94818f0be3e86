package ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import data.WallpaperRepository;

import listeners.AdapterClickListener;

import models.ListEntry;

import selriren.ghettodope.wallpapers.R;
import selriren.ghettodope.wallpapers.fragments.PremiumFragment;

import java.util.ArrayList;

/**
 * Grid of the premium tab: each cell shows the preview, the name and a lock badge; a tap goes to
 * listener, which opens the wallpaper.
 */
public final class PremiumAdapter extends RecyclerView.Adapter<PremiumAdapter.Holder> {
    public final PremiumFragment fragment;
    public final Context context;
    public final WallpaperRepository repository;
    public final ArrayList items;
    public AdapterClickListener listener;

    public PremiumAdapter(PremiumFragment fragment, Context context, WallpaperRepository repository, ArrayList items) {
        this.fragment = fragment;
        this.context = context;
        this.repository = repository;
        this.items = items;
    }

    @Override
    public final int getItemCount() {
        return items.size();
    }

    @NonNull
    @Override
    public final Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(context).inflate(R.layout.item_premium, parent, false));
    }

    @Override
    public final void onBindViewHolder(@NonNull Holder holder, int position) {
        final ListEntry item = (ListEntry) items.get(position);
        holder.title.setText(item.name);
        Glide.with(context).load(item.previewUrl).into(holder.image);
        holder.itemView.setOnClickListener(v -> listener.onItemClick(item));
    }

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
