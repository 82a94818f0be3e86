/*
 * Adapter for HomeFragment's premium row, drawn with WallpaperAdapter.Holder over a list the
 * caller supplies. Its constructor starts the first page fetch, so building the adapter is what
 * loads the home data. PageCallback kind 0 then fills the fragment's rows and refreshes the
 * premium adapter.
 */
package ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import adapters.WallpaperAdapter;

import data.WallpaperRepository;

import java.util.ArrayList;

import listeners.AdapterClickListener;

import models.ListEntry;

import selriren.ghettodope.wallpapers.R;
import selriren.ghettodope.wallpapers.fragments.HomeFragment;

/**
 * Home's premium row; a tap goes to listener. Creating the row asks the fragment for the first
 * page of its rows.
 */
public class HomePremiumAdapter extends RecyclerView.Adapter<WallpaperAdapter.Holder> {

    public final HomeFragment fragment;
    public final Context context;
    public final WallpaperRepository repository;
    public final ArrayList items;
    /**
     * Set after construction and read when a cell is tapped.
     */
    public AdapterClickListener listener;

    public HomePremiumAdapter(HomeFragment fragment, Context context, WallpaperRepository repository, ArrayList items) {
        this.fragment = fragment;
        this.context = context;
        this.repository = repository;
        this.items = items;
        // Runs during construction, so the fragment must be ready to fetch before this adapter is
        // made.
        fragment.fetchPage(1);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @NonNull
    @Override
    public WallpaperAdapter.Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new WallpaperAdapter.Holder(LayoutInflater.from(context).inflate(R.layout.item_wallpaper, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull WallpaperAdapter.Holder holder, int position) {
        // The lambda keeps this bind's entry, and each bind sets a new listener, so a reused cell
        // always opens its current item.
        final ListEntry item = (ListEntry) items.get(position);
        holder.bind(context, item);
        holder.itemView.setOnClickListener(v -> listener.onItemClick(item));
    }
}
