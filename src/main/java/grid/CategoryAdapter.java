/*
 * Binds the category screen's ListEntry list into item_grid cells, reusing ItemAdapter.Holder for
 * the image, title and premium badge. Each tap is handed to listener. The list is held by
 * reference, so whoever appends a page must notify this adapter.
 */
package grid;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import data.WallpaperRepository;

import java.util.ArrayList;

import models.ListEntry;

import selriren.ghettodope.wallpapers.R;

import ui.ItemAdapter;

/** The paged grid of categories.WallpapersCategories (cells of item_grid); a tap goes to listener. */
public final class CategoryAdapter extends RecyclerView.Adapter<ItemAdapter.Holder> {
    public final Activity owner;
    public final Context context;
    public final WallpaperRepository repository;
    public final ArrayList items;
    public CategoryClickListener listener;

    public CategoryAdapter(Activity owner, Context context, WallpaperRepository repository, ArrayList items) {
        this.owner = owner;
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
        // Both cases are set, so a recycled cell never keeps a previous entry's badge.
        holder.premiumBadge.setVisibility(item.premium ? View.VISIBLE : View.GONE);
        Glide.with(context).load(item.previewUrl).centerCrop().into(holder.image);
        // listener is read when the tap happens, not at bind time, so it only has to be set before
        // the first tap.
        holder.itemView.setOnClickListener(v -> listener.onItemClick(item));
    }
}
