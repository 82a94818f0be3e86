package app.ui.adapters;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.ItemClickListener;
import app.ui.MenuEntry;

import com.bumptech.glide.j_2;
import com.bumptech.glide.l_2;
import com.google.android.material.card.MaterialCardView;

import java.util.ArrayList;
import java.util.List;

import models.GalleryItem;

import z0.U_2;
import z0.w_2;

/**
 * Serves two row kinds from one class, and constructor argument order picks the kind. (Context,
 * list) builds gallery rows (viewType 1). (list, Context) builds link rows (viewType 0). Items
 * must be MenuEntry or GalleryItem to match.
 */
public final class ContentAdapter extends w_2 {
    public final int viewType;
    public final Context context;
    public final List items;

    public ContentAdapter(Context context, ArrayList items) {
        this.viewType = 1;
        this.context = context;
        this.items = items;
    }

    @Override
    public final int a() {
        // Both kinds show exactly one row per item.
        switch (this.viewType) {
            case 0: {
                return this.items.size();
            }
            default: {
                return this.items.size();
            }
        }
    }

    @Override
    public final void e(U_2 viewHolder, int position) {
        switch (this.viewType) {
            case 0: {
                LinkViewHolder holder = (LinkViewHolder) viewHolder;
                MenuEntry menuItem = (MenuEntry) this.items.get(position);
                holder.icon.setImageResource(menuItem.iconRes);
                holder.title.setText(menuItem.title);
                holder.subtitle.setText(menuItem.url);
                // The row position doubles as the listener's action type, so only rows at
                // positions 3 and 4 react.
                LinkClickListener linkClickListener = new LinkClickListener(this, position);
                holder.card.setOnClickListener(linkClickListener);
                return;
            }
            default: {
                GalleryViewHolder holder = (GalleryViewHolder) viewHolder;
                Context context = this.context;
                int pad = context.getResources().getDimensionPixelOffset(R.dimen.pad);
                // Even positions are padded on the left and odd positions on the right. For
                // example, position 0 gets left padding and position 1 gets right padding.
                if (position % 2 == 0) {
                    holder.a.setPadding(pad, 0, 0, 0);
                } else {
                    holder.a.setPadding(0, 0, pad, 0);
                }

                GalleryItem item = (GalleryItem) this.items.get(position);
                // Each of the three preview images is a separate request into its own ImageView.
                l_2 requestManager = com.bumptech.glide.b_2.d(context);
                new j_2(requestManager.o, requestManager, Drawable.class, requestManager.p).A(item.image1).B(n1.b_2.c()).x(holder.image1);
                l_2 requestManager2 = com.bumptech.glide.b_2.d(context);
                new j_2(requestManager2.o, requestManager2, Drawable.class, requestManager2.p).A(item.image2).B(n1.b_2.c()).x(holder.image2);
                l_2 requestManager3 = com.bumptech.glide.b_2.d(context);
                new j_2(requestManager3.o, requestManager3, Drawable.class, requestManager3.p).A(item.image3).B(n1.b_2.c()).x(holder.image3);

                holder.titleText.setText(item.title);
                Resources resources = context.getResources();
                int count = item.count;
                // The count is passed twice. The first picks the plural form and the second fills
                // the format argument.
                holder.countText.setText(resources.getQuantityString(R.plurals.templates, count, new Object[]{count}));

                ItemClickListener clickListener = new ItemClickListener(this, 1, item);
                holder.clickArea.setOnClickListener(clickListener);
                return;
            }
        }
    }

    @Override
    public final U_2 f(RecyclerView parent, int index) {
        switch (this.viewType) {
            case 0: {
                LayoutInflater inflater = LayoutInflater.from(this.context);
                View view = inflater.inflate(R.layout.item_link,null);
                LinkViewHolder holder = new LinkViewHolder(view);
                holder.icon = (ImageView) view.findViewById(R.id.image);
                holder.title = (TextView) view.findViewById(R.id.title);
                holder.subtitle = (TextView) view.findViewById(R.id.url);
                holder.card = (MaterialCardView) view.findViewById(R.id.link);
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
     * With the argument order swapped, the same adapter builds link rows (viewType 0).
     */
    public ContentAdapter(ArrayList items, Context context) {
        this.viewType = 0;
        this.items = items;
        this.context = context;
    }
}
