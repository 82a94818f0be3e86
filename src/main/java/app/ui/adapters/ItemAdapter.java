/*
 * Feeds a mixed list of ListEntry rows into a RecyclerView: featured, group, native ad and regular
 * item rows. getItemViewType derives a view type from each entry's type, and onCreateViewHolder
 * picks a layout for it and always wraps that layout in an AdViewHolder. onBindViewHolder fills
 * only ad rows and regular rows. Regular rows load a preview through Glide and show either a
 * premium badge or a favorite heart. Their clicks go to ItemClickListener and
 * FavoriteClickListener, which share this adapter's items list, databases and mode.
 */
package app.ui.adapters;

import data.AppServices;
import data.DatabaseHelper;

import android.content.Context;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import callbacks.FavoritesCallback;

import app.ui.ActivityCallbackHolder;
import app.ui.ItemClickListener;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.signature.ObjectKey;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import models.ListEntry;

import selriren.ghettodope.wallpapers.R;

public final class ItemAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * FavoriteClickListener changes this list directly: it removes entries and then calls the
     * notify methods.
     */
    public final List items;
    public final Context context;
    /**
     * May stay null; FavoriteClickListener checks for null before notifying it.
     */
    public FavoritesCallback favoritesCallback;
    /**
     * Starts at 1. FavoriteClickListener removes entries that are no longer favorites from items
     * only when this is 3.
     */
    public int mode;
    public final AppServices databases;

    /**
     * Callers change mode and favoritesCallback afterwards through the public fields.
     */
    public ItemAdapter(Context context, AppServices databases, ArrayList items) {
        this.context = context;
        this.items = items;
        this.mode = 1;
        this.databases = databases;
    }

    @Override
    public final int getItemCount() {
        return this.items.size();
    }

    @Override
    public final int getItemViewType(int position) {
        List items = this.items;
        // Maps entry types to view types: -1 gives 0 (featured), -2 gives 2 (ad), -3 gives 3
        // (group), and any other value, such as 0 or 5, gives 1 (regular item).
        return ((ListEntry)items.get(position)).type == -1 ? 0 : (((ListEntry)items.get(position)).type == -2 ? 2 : (((ListEntry)items.get(position)).type == -3 ? 3 : 1));
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int index) {
        // This cast holds for every view type, because onCreateViewHolder only ever creates
        // AdViewHolder instances.
        AdViewHolder adViewHolder = (AdViewHolder)viewHolder;
        ListEntry item = (ListEntry) this.items.get(index);
        // Featured (0) and group (3) rows need no binding; their inflated layout is shown as it
        // is.
        if (this.getItemViewType(index) != 0 && this.getItemViewType(index) != 3) {
            if (this.getItemViewType(index) == 2) {
                ((StaggeredGridLayoutManager.LayoutParams)adViewHolder.itemView.getLayoutParams()).setFullSpan(true);
                NativeAd nativeAd = item.nativeAd;
                // An ad entry that has no loaded ad leaves its layout unbound.
                if (nativeAd != null) {
                    NativeAdView nativeAdView = adViewHolder.nativeAdView;
                    nativeAdView.setVisibility(View.VISIBLE);
                    // Each asset view is registered with the NativeAdView first, so the getters
                    // below return the views to fill and the ad view knows which child shows which
                    // asset.
                    nativeAdView.setMediaView(nativeAdView.findViewById(R.id.ad_media));
                    nativeAdView.setHeadlineView(nativeAdView.findViewById(R.id.ad_headline));
                    nativeAdView.setBodyView(nativeAdView.findViewById(R.id.ad_body));
                    nativeAdView.setCallToActionView(nativeAdView.findViewById(R.id.ad_call_to_action));
                    nativeAdView.setIconView(nativeAdView.findViewById(R.id.ad_app_icon));
                    nativeAdView.setPriceView(nativeAdView.findViewById(R.id.ad_price));
                    nativeAdView.setStarRatingView(nativeAdView.findViewById(R.id.ad_stars));
                    nativeAdView.setStoreView(nativeAdView.findViewById(R.id.ad_store));
                    nativeAdView.setAdvertiserView(nativeAdView.findViewById(R.id.ad_advertiser));
                    View headlineView = nativeAdView.getHeadlineView();
                    // The headline is required: a layout without ad_headline throws a
                    // NullPointerException here, while every other asset is optional.
                    Objects.requireNonNull(headlineView);
                    TextView headlineTextView = (TextView)headlineView;
                    String headline = nativeAd.getHeadline();
                    headlineTextView.setText(headline);
                    // Every optional asset follows the same rule: skip it if the layout lacks the
                    // view, hide the view if the ad lacks the value, and otherwise fill it.
                    if (nativeAdView.getBodyView() != null) {
                        if (nativeAd.getBody() == null) {
                            nativeAdView.getBodyView().setVisibility(View.GONE);
                        } else {
                            TextView bodyTextView = (TextView)nativeAdView.getBodyView();
                            bodyTextView.setText(nativeAd.getBody());
                        }
                    }

                    if (nativeAdView.getCallToActionView() != null) {
                        String callToAction = nativeAd.getCallToAction();
                        if (callToAction == null) {
                            nativeAdView.getCallToActionView().setVisibility(View.GONE);
                        } else {
                            Button callToActionButton = (Button)nativeAdView.getCallToActionView();
                            callToActionButton.setText(callToAction);
                        }
                    }

                    if (nativeAdView.getIconView() != null) {
                        NativeAd.Image icon = nativeAd.getIcon();
                        if (icon == null) {
                            nativeAdView.getIconView().setVisibility(View.GONE);
                        } else {
                            ImageView iconView = (ImageView)nativeAdView.getIconView();
                            iconView.setImageDrawable(icon.getDrawable());
                        }
                    }

                    if (nativeAdView.getPriceView() != null) {
                        String price = nativeAd.getPrice();
                        if (price == null) {
                            nativeAdView.getPriceView().setVisibility(View.GONE);
                        } else {
                            TextView priceView = (TextView)nativeAdView.getPriceView();
                            priceView.setText(price);
                        }
                    }

                    if (nativeAdView.getStarRatingView() != null) {
                        if (nativeAd.getStarRating() == null) {
                            nativeAdView.getStarRatingView().setVisibility(View.GONE);
                        } else {
                            RatingBar ratingBar = (RatingBar)nativeAdView.getStarRatingView();
                            ratingBar.setRating(nativeAd.getStarRating().floatValue());
                        }
                    }

                    if (nativeAdView.getStoreView() != null) {
                        String store = nativeAd.getStore();
                        if (store == null) {
                            nativeAdView.getStoreView().setVisibility(View.GONE);
                        } else {
                            TextView storeView = (TextView)nativeAdView.getStoreView();
                            storeView.setText(store);
                        }
                    }

                    if (nativeAdView.getAdvertiserView() != null) {
                        String advertiser = nativeAd.getAdvertiser();
                        if (advertiser == null) {
                            nativeAdView.getAdvertiserView().setVisibility(View.GONE);
                        } else {
                            TextView advertiserView = (TextView)nativeAdView.getAdvertiserView();
                            advertiserView.setText(advertiser);
                        }
                    }

                    // Called after all assets are set, so the ad is attached to a fully filled
                    // view.
                    nativeAdView.setNativeAd(nativeAd);
                }
            } else {
                ImageView thumbView = adViewHolder.thumbView;
                int favoriteVisibility = View.GONE;
                // The progress bar is shown before the load starts; the request's listener
                // receives this holder so it can react when loading ends.
                adViewHolder.progressBar.setVisibility(View.VISIBLE);
                // The thumbnail and favorite icon are mutually exclusive: a premium item shows the
                // thumbnail (its badge), and any other item shows the heart.
                int thumbVisibility = item.premium ? View.VISIBLE : View.GONE;
                thumbView.setVisibility(thumbVisibility);
                ImageView favoriteView = adViewHolder.favoriteView;
                if (!item.premium) {
                    favoriteVisibility = View.VISIBLE;
                }

                favoriteView.setVisibility(favoriteVisibility);

                RequestManager requestManager = Glide.with(context);
                RequestBuilder loadRequest = requestManager.asDrawable().load(item.previewUrl);
                // Signature changes once per day, so the cached image is refreshed daily
                ObjectKey timeKey = new ObjectKey(System.currentTimeMillis() / DateUtils.DAY_IN_MILLIS);
                ((RequestBuilder)((RequestBuilder)loadRequest.signature(timeKey))
                        .diskCacheStrategy(DiskCacheStrategy.DATA)).transition(
                        DrawableTransitionOptions.withCrossFade()).listener(new ActivityCallbackHolder(adViewHolder, 1)).into(adViewHolder.imageView);
                adViewHolder.titleView.setText(item.name);
                // Clicks anywhere in the click area go to ItemClickListener with code 2 and this
                // entry.
                ItemClickListener itemClickListener = new ItemClickListener(this, 2, item);
                adViewHolder.clickArea.setOnClickListener(itemClickListener);

                DatabaseHelper favoritesDb = this.databases.favoritesDb;
                // The entry's url serves as its key in the favorites database.
                String key = item.url;
                // The heart is set from the stored favorite state on every bind, so a recycled
                // view never keeps the previous row's icon.
                favoriteView.setImageResource(favoritesDb.isFavorite(key) ? R.drawable.ic_heart_fill_opaque : R.drawable.ic_heart_stroke);
                // The bind-time index is captured here; after a removal in mode 3, the rows that
                // follow are rebound, which refreshes it.
                FavoriteClickListener favoriteClickListener = new FavoriteClickListener(this, key, index, favoriteView);
                favoriteView.setOnClickListener(favoriteClickListener);
            }
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(this.context);
        int layoutRes;
        // View type 1 uses item, 2 uses item_ad, 3 uses item_group, and anything else (in practice
        // 0) uses item_featured.
        if (viewType == 1) {
            layoutRes = R.layout.item;
        } else {
            layoutRes = viewType == 2 ? R.layout.item_ad : (viewType == 3 ? R.layout.item_group : R.layout.item_featured);
        }

        View view = inflater.inflate(layoutRes, parent, false);
        AdViewHolder holder = new AdViewHolder(view);
        // Only types 1 and 2 get view fields, because those are the only types onBindViewHolder reads.
        if (viewType == 1) {
            holder.favoriteView = view.findViewById(R.id.item_favorite);
            holder.thumbView = view.findViewById(R.id.item_thumb);
            holder.imageView = view.findViewById(R.id.image);
            holder.titleView = view.findViewById(R.id.title);
            holder.clickArea = view.findViewById(R.id.icon_like_area);
            holder.progressBar = view.findViewById(R.id.progress_bar);
        } else if (viewType == 2) {
            holder.nativeAdView = view.findViewById(R.id.native_ad_view);
        }

        return holder;
    }
}
