package app.ui.adapters;

import V0.i_2;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.RemoteException;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import callbacks.FavoritesCallback;

import app.ui.ActivityCallbackHolder;
import app.ui.ItemClickListener;

import com.bumptech.glide.j_2;
import com.bumptech.glide.l_2;
import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.google.android.gms.internal.ads.Cd;
import com.google.android.gms.internal.ads.Gn;
import com.google.android.gms.internal.ads.Y8;
import com.google.android.gms.internal.ads.rb;

import e1.k;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import models.ListEntry;

import z0.U_2;
import z0.Z_2;
import z0.w_2;

/**
 * Shows a mixed list of ListEntry rows: regular items, native ads, groups and featured rows, each
 * chosen by the entry's type.
 */
public final class ItemAdapter extends w_2 {
    public final List items;
    public final Context context;
    /**
     * This may be null, and callers check it before use.
     */
    public FavoritesCallback adCallback;
    /**
     * Starts at 1. When set to 3, removing a favorite also removes its row (see
     * FavoriteClickListener).
     */
    public int mode;
    public final i_2 adManager;

    public ItemAdapter(Context context, i_2 adController, ArrayList items) {
        this.context = context;
        this.items = items;
        this.mode = 1;
        this.adManager = adController;
    }

    @Override
    public final int a() {
        return this.items.size();
    }

    @Override
    public final int c(int position) {
        List items = this.items;
        // Maps entry type to view type: -1 becomes 0 (featured), -2 becomes 2 (ad), -3 becomes 3
        // (group), and any other value becomes 1 (regular item).
        return ((ListEntry)items.get(position)).type == -1 ? 0 : (((ListEntry)items.get(position)).type == -2 ? 2 : (((ListEntry)items.get(position)).type == -3 ? 3 : 1));
    }

    @Override
    public final void e(U_2 viewHolder, int index) {
        AdViewHolder adViewHolder = (AdViewHolder)viewHolder;
        ListEntry item = (ListEntry) this.items.get(index);
        // Featured (0) and group (3) rows get no per-item binding and show their layout as
        // inflated.
        if (this.c(index) != 0 && this.c(index) != 3) {
            if (this.c(index) == 2) {
                ((Z_2)adViewHolder.a.getLayoutParams()).f = true;
                e2.c_2 adLoadResult = item.nativeAd;
                // An ad row whose entry has no native ad is left as inflated.
                if (adLoadResult != null) {
                    NativeAdView nativeAdView = adViewHolder.nativeAdView;
                    // A visibility of 0 is VISIBLE and 8 is GONE.
                    nativeAdView.setVisibility(0);
                    // All asset views are registered before setNativeAd at the end, so the view
                    // knows them when the ad is attached.
                    nativeAdView.setMediaView((MediaView) nativeAdView.findViewById(R.id.ad_media));
                    nativeAdView.setHeadlineView(nativeAdView.findViewById(R.id.ad_headline));
                    nativeAdView.setBodyView(nativeAdView.findViewById(R.id.ad_body));
                    nativeAdView.setCallToActionView(nativeAdView.findViewById(R.id.ad_call_to_action));
                    nativeAdView.setIconView(nativeAdView.findViewById(R.id.ad_app_icon));
                    nativeAdView.setPriceView(nativeAdView.findViewById(R.id.ad_price));
                    nativeAdView.setStarRatingView(nativeAdView.findViewById(R.id.ad_stars));
                    nativeAdView.setStoreView(nativeAdView.findViewById(R.id.ad_store));
                    nativeAdView.setAdvertiserView(nativeAdView.findViewById(R.id.ad_advertiser));
                    View headlineView = nativeAdView.getHeadlineView();
                    // The headline view is required, and a layout without ad_headline throws here.
                    Objects.requireNonNull(headlineView);
                    TextView headlineTextView = (TextView)headlineView;
                    rb adImpl = (rb) adLoadResult;
                    String headline;
                    try {
                        headline = adImpl.a.q();
                    } catch (RemoteException e) {
                        Cd.e("", e);
                        headline = null;
                    }

                    headlineTextView.setText(headline);
                    // Each optional asset follows one rule: skip it when the layout lacks its
                    // view, and hide the view when the ad has no value for it.
                    if (nativeAdView.getBodyView() != null) {
                        if (adLoadResult.a() == null) {
                            nativeAdView.getBodyView().setVisibility(8);
                        } else {
                            TextView bodyTextView = (TextView)nativeAdView.getBodyView();
                            bodyTextView.setText(adLoadResult.a());
                        }
                    }

                    if (nativeAdView.getCallToActionView() != null) {
                        Y8 media = ((rb)adLoadResult).a;
                        String callToAction;
                        try {
                            callToAction = media.p();
                        } catch (RemoteException e) {
                            Cd.e("", e);
                            callToAction = null;
                        }

                        if (callToAction == null) {
                            nativeAdView.getCallToActionView().setVisibility(8);
                        } else {
                            Button media1 = (Button)nativeAdView.getCallToActionView();
                            try {
                                callToAction = media.p();
                            } catch (RemoteException e) {
                                Cd.e("", e);
                                callToAction = null;
                            }

                            media1.setText(callToAction);
                        }
                    }

                    if (nativeAdView.getIconView() != null) {
                        B2.e_2 icon = ((rb)adLoadResult).c;
                        if (icon == null) {
                            nativeAdView.getIconView().setVisibility(8);
                        } else {
                            ImageView iconView = (ImageView)nativeAdView.getIconView();
                            iconView.setImageDrawable((Drawable)icon.q);
                        }
                    }

                    if (nativeAdView.getPriceView() != null) {
                        Y8 priceSource = ((rb)adLoadResult).a;
                        String price;
                        try {
                            price = priceSource.G();
                        } catch (RemoteException e) {
                            Cd.e("", e);
                            price = null;
                        }

                        if (price == null) {
                            nativeAdView.getPriceView().setVisibility(8);
                        } else {
                            TextView priceView = (TextView)nativeAdView.getPriceView();
                            try {
                                price = priceSource.G();
                            } catch (RemoteException e) {
                                Cd.e("", e);
                                price = null;
                            }

                            priceView.setText(price);
                        }
                    }

                    if (nativeAdView.getStarRatingView() != null) {
                        if (adLoadResult.b() == null) {
                            nativeAdView.getStarRatingView().setVisibility(8);
                        } else {
                            RatingBar ratingBar = (RatingBar)nativeAdView.getStarRatingView();
                            ratingBar.setRating(adLoadResult.b().floatValue());
                        }
                    }

                    if (nativeAdView.getStoreView() != null) {
                        Y8 storeSource = ((rb)adLoadResult).a;
                        String store;
                        try {
                            store = storeSource.K();
                        } catch (RemoteException e) {
                            Cd.e("", e);
                            store = null;
                        }

                        if (store == null) {
                            nativeAdView.getStoreView().setVisibility(8);
                        } else {
                            TextView storeView = (TextView)nativeAdView.getStoreView();
                            try {
                                store = storeSource.K();
                            } catch (RemoteException e) {
                                Cd.e("", e);
                                store = null;
                            }

                            storeView.setText(store);
                        }
                    }

                    if (nativeAdView.getAdvertiserView() != null) {
                        Y8 advertiserSource = ((rb)adLoadResult).a;
                        String advertiser;
                        try {
                            advertiser = advertiserSource.n();
                        } catch (RemoteException e) {
                            Cd.e("", e);
                            advertiser = null;
                        }

                        if (advertiser == null) {
                            nativeAdView.getAdvertiserView().setVisibility(8);
                        } else {
                            TextView advertiserView = (TextView)nativeAdView.getAdvertiserView();
                            try {
                                advertiser = advertiserSource.n();
                            } catch (RemoteException e) {
                                Cd.e("", e);
                                advertiser = null;
                            }

                            advertiserView.setText(advertiser);
                        }
                    }

                    // The ad is attached only after every asset view is filled.
                    nativeAdView.setNativeAd(adLoadResult);
                }
            } else {
                // Regular item row (view type 1).
                ImageView thumbView = adViewHolder.thumbView;
                int favoriteVisibility = 8;
                // The progress bar is shown again on every bind because holders are reused.
                adViewHolder.progressBar.setVisibility(0);
                // The thumbnail and favorite icon are mutually exclusive: a visible item shows the
                // thumbnail, and any other item shows the heart.
                int thumbVisibility = item.visible ? 0 : 8;
                thumbView.setVisibility(thumbVisibility);
                ImageView v = adViewHolder.favoriteView;
                if (!item.visible) {
                    favoriteVisibility = 0;
                }

                v.setVisibility(favoriteVisibility);

                l_2 requestManager = com.bumptech.glide.b_2.d(context);
                // The day index is counted in UTC: 86,400,000 ms per day, so 1,700,000,000,000 ms
                // gives day 19675. The key therefore rolls over at UTC midnight, not local
                // midnight.
                u1.a_2 loadRequest = new j_2(requestManager.o, requestManager, Drawable.class, requestManager.p).A(item.imageUrl);
                // Signature changes once per day, so the cached image is refreshed daily
                x1.b_2 timeKey = new x1.b_2(System.currentTimeMillis() / 86400000L);
                ((j_2)((j_2)loadRequest.o(timeKey))
                        .e(k.c)).B(
                        n1.b_2.c()).z(new ActivityCallbackHolder(adViewHolder, 1)).x(adViewHolder.imageView);
                adViewHolder.titleView.setText(item.title);
                ItemClickListener itemClickListener = new ItemClickListener(this, 2, item);
                adViewHolder.clickArea.setOnClickListener(itemClickListener);

                // The heart shows the stored favorite state at bind time.
                Gn adHelper = (Gn) this.adManager.p;
                String key = item.key;
                v.setImageResource(adHelper.h(key) ? R.drawable.ic_heart_fill_opaque : R.drawable.ic_heart_stroke);
                // The listener keeps this bind-time index and uses it to find the entry in items.
                FavoriteClickListener favoriteClickListener = new FavoriteClickListener(this, key, index, v);
                v.setOnClickListener(favoriteClickListener);
            }
        }
    }

    @Override
    public final U_2 f(RecyclerView parent, int viewType) {
        // Picks the layout by view type: 1 is item, 2 is item_ad, 3 is item_group, and anything
        // else (0) is item_featured.
        LayoutInflater inflater = LayoutInflater.from(this.context);
        int layoutRes;
        if (viewType == 1) {
            layoutRes = R.layout.item;
        } else {
            layoutRes = viewType == 2 ? R.layout.item_ad : (viewType == 3 ? R.layout.item_group : R.layout.item_featured);
        }

        View view = inflater.inflate(layoutRes, parent, false);
        AdViewHolder holder = new AdViewHolder(view);
        // Only types 1 and 2 get view fields, because those are the only types e reads.
        if (viewType == 1) {
            holder.favoriteView = (ImageView)view.findViewById(R.id.item_favorite);
            holder.thumbView = (ImageView)view.findViewById(R.id.item_thumb);
            holder.imageView = (ImageView)view.findViewById(R.id.image);
            holder.titleView = (TextView)view.findViewById(R.id.title);
            holder.clickArea = view.findViewById(R.id.icon_like_area);
            holder.progressBar = (ProgressBar)view.findViewById(R.id.progress_bar);
        } else if (viewType == 2) {
            holder.nativeAdView = (NativeAdView)view.findViewById(R.id.native_ad_view);
        }

        return holder;
    }
}
