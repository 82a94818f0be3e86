/*
 * Adapter for PremiumFragment's grid over a list that PageCallback kind 1 appends to. It reuses
 * ItemAdapter.Holder and the item_grid layout to bind the title and the Glide-loaded preview. Taps
 * go to listener, which must be set before the first tap.
 */
package ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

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
public final class PremiumAdapter extends RecyclerView.Adapter<ItemAdapter.Holder> {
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
    public final ItemAdapter.Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ItemAdapter.Holder(LayoutInflater.from(context).inflate(R.layout.item_grid, parent, false));
    }

    @Override
    public final void onBindViewHolder(@NonNull ItemAdapter.Holder holder, int position) {
        final ListEntry item = (ListEntry) items.get(position);
        holder.title.setText(item.name);
        // Unlike in ItemAdapter there is no centerCrop, so the image keeps the ImageView's own
        // scale type.
        Glide.with(context).load(item.previewUrl).into(holder.image);
        // listener is read at tap time, so it may be set after binding.
        holder.itemView.setOnClickListener(v -> listener.onItemClick(item));
    }
}
