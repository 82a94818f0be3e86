/*
 * Adapter shared by activities.WallpapersCategories and WallpapersTags over one list of ListEntry
 * that mixes wallpaper and native ad cells. getItemViewType maps entry type -2 to view type 1,
 * onCreateViewHolder inflates item_grid_ad or item_grid to match, and onBindViewHolder fills the
 * holder according to its class. The owning screen sets either onItemClick or onTagClick after
 * construction.
 */
package ui;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAdView;

import data.WallpaperRepository;

import java.util.ArrayList;

import models.ListEntry;

import selriren.ghettodope.wallpapers.R;

/**
 * The paged grid of activities.WallpapersCategories and WallpapersTags: wallpaper cells and
 * native ad cells (entry type -2). A wallpaper tap goes to onItemClick (categories) or onTagClick
 * (tags).
 */
public final class ItemAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final Activity owner;
    public final Activity context;
    public final WallpaperRepository repository;
    public final ArrayList items;
    /**
     * When set, wallpaper taps go here and onTagClick is ignored.
     */
    public CategoriesCallbacks onItemClick;
    /**
     * Used only while onItemClick is null.
     */
    public TagsCallbacks onTagClick;

    public ItemAdapter(Activity owner, Activity context, WallpaperRepository repository, ArrayList items) {
        this.owner = owner;
        this.context = context;
        this.repository = repository;
        this.items = items;
    }

    @Override
    public final int getItemCount() {
        return items.size();
    }

    @Override
    public final int getItemViewType(int position) {
        // View type 1 means native ad and 0 means wallpaper; any type other than -2 counts as a
        // wallpaper.
        return ((ListEntry) items.get(position)).type == -2 ? 1 : 0;
    }

    @NonNull
    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(context);
        // Must agree with getItemViewType: view type 1 gets the ad layout.
        if (viewType == 1) {
            return new AdHolder(inflater.inflate(R.layout.item_grid_ad, parent, false));
        }
        return new Holder(inflater.inflate(R.layout.item_grid, parent, false));
    }

    @Override
    public final void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        final ListEntry item = (ListEntry) items.get(position);
        // The holder's class decides the binding rather than the entry's type; the two agree
        // because both come from getItemViewType.
        if (holder instanceof AdHolder) {
            AdHolder adHolder = (AdHolder) holder;
            // The headline text is set before setNativeAd, on a view whose headline and media
            // views were registered in AdHolder.
            adHolder.headline.setText(item.nativeAd.getHeadline());
            adHolder.adView.setNativeAd(item.nativeAd);
            return;
        }
        Holder itemHolder = (Holder) holder;
        itemHolder.title.setText(item.name);
        // Holders are reused, so the badge is set both ways on every bind.
        itemHolder.premiumBadge.setVisibility(item.premium ? View.VISIBLE : View.GONE);
        // centerCrop fills the cell and crops the edges of the preview.
        Glide.with(context).load(item.previewUrl).centerCrop().into(itemHolder.image);
        // The handler is chosen at tap time, so a listener set after binding still takes effect.
        itemHolder.itemView.setOnClickListener(v -> {
            if (onItemClick != null) {
                onItemClick.onItemClick(item);
            } else {
                onTagClick.onItemClick(item);
            }
        });
    }

    /** A wallpaper cell of item_grid. */
    public static final class Holder extends RecyclerView.ViewHolder {
        public final ImageView image;
        public final TextView title;
        public final View premiumBadge;

        public Holder(View view) {
            super(view);
            image = view.findViewById(R.id.image);
            title = view.findViewById(R.id.title);
            premiumBadge = view.findViewById(R.id.premiumBadge);
        }
    }

    /** A native ad cell of item_grid_ad. */
    public static final class AdHolder extends RecyclerView.ViewHolder {
        public final NativeAdView adView;
        public final TextView headline;

        public AdHolder(View view) {
            super(view);
            adView = view.findViewById(R.id.native_ad_view);
            headline = view.findViewById(R.id.ad_headline);
            // Registering the headline and media views lets the NativeAdView fill them and count
            // clicks on them once setNativeAd is called.
            adView.setHeadlineView(headline);
            adView.setMediaView((MediaView) view.findViewById(R.id.ad_media));
        }
    }
}
