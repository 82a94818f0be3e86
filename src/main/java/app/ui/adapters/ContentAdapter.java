/*
 * Binds a list to a RecyclerView as either link rows or gallery cards, and which one is fixed per
 * adapter by the constructor that is called. Both onCreateViewHolder and onBindViewHolder switch
 * on that same viewType instead of a per-position type, so every element of items must match it:
 * MenuEntry for link rows, GalleryItem for gallery cards. Link rows get a LinkClickListener keyed
 * by their position. Gallery cards load three preview images with Glide and hand clicks to an
 * ItemClickListener.
 */
package app.ui.adapters;

import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.ItemClickListener;
import app.ui.MenuEntry;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;

import java.util.ArrayList;
import java.util.List;

import models.GalleryItem;

import selriren.ghettodope.wallpapers.R;

public final class ContentAdapter extends RecyclerView.Adapter {
    /**
     * 0 means link rows and any other value means gallery cards; only the constructors set it.
     */
    public final int viewType;
    public final Context context;
    public final List items;

    /**
     * Putting the context first selects gallery cards (viewType 1).
     */
    public ContentAdapter(Context context, ArrayList items) {
        this.viewType = 1;
        this.context = context;
        this.items = items;
    }

    @Override
    public final int getItemCount() {
        return this.items.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        switch (this.viewType) {
            case 0: {
                LinkViewHolder holder = (LinkViewHolder) viewHolder;
                MenuEntry menuItem = (MenuEntry) this.items.get(position);
                holder.icon.setImageResource(menuItem.iconRes);
                holder.title.setText(menuItem.title);
                holder.subtitle.setText(menuItem.url);
                // The position doubles as the listener's action code: the row at position 3 opens
                // the privacy URL, the row at position 4 opens the terms-of-use page, and any
                // other row only logs.
                LinkClickListener linkClickListener = new LinkClickListener(this, position);
                holder.card.setOnClickListener(linkClickListener);
                return;
            }
            default: {
                GalleryViewHolder holder = (GalleryViewHolder) viewHolder;
                Context context = this.context;
                int pad = context.getResources().getDimensionPixelOffset(R.dimen.pad);
                // Even positions get padding on the left and odd positions on the right, so
                // position 4 is padded left and position 5 is padded right.
                if (position % 2 == 0) {
                    holder.itemView.setPadding(pad, 0, 0, 0);
                } else {
                    holder.itemView.setPadding(0, 0, pad, 0);
                }

                GalleryItem item = (GalleryItem) this.items.get(position);
                Glide.with(context).asDrawable().load(item.image1).transition(DrawableTransitionOptions.withCrossFade()).into(holder.image1);
                Glide.with(context).asDrawable().load(item.image2).transition(DrawableTransitionOptions.withCrossFade()).into(holder.image2);
                Glide.with(context).asDrawable().load(item.image3).transition(DrawableTransitionOptions.withCrossFade()).into(holder.image3);

                holder.titleText.setText(item.name);
                Resources resources = context.getResources();
                int count = item.count;
                // count both picks the plural form and fills the format argument, so a count of 1
                // and a count of 5 can use different strings.
                holder.countText.setText(resources.getQuantityString(R.plurals.templates, count, count));

                ItemClickListener clickListener = new ItemClickListener(this, 1, item);
                holder.clickArea.setOnClickListener(clickListener);
                return;
            }
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int index) {
        // The index argument is ignored; the layout follows the adapter-wide viewType.
        switch (this.viewType) {
            case 0: {
                LayoutInflater inflater = LayoutInflater.from(this.context);
                View view = inflater.inflate(R.layout.item_link,null);
                LinkViewHolder holder = new LinkViewHolder(view);
                holder.icon = view.findViewById(R.id.image);
                holder.title = view.findViewById(R.id.title);
                holder.subtitle = view.findViewById(R.id.url);
                holder.card = view.findViewById(R.id.link);
                return holder;
            }
            default: {
                LayoutInflater inflater = LayoutInflater.from(this.context);
                View view = inflater.inflate(R.layout.item_gallery, parent, false);
                return new GalleryViewHolder(view);
            }
        }
    }

    /**
     * Putting the items first selects link rows (viewType 0).
     */
    public ContentAdapter(ArrayList items, Context context) {
        this.viewType = 0;
        this.items = items;
        this.context = context;
    }
}
