/*
 * Shows a paginated two-column grid of wallpapers for one category, whose name comes from the
 * "EXTRA_KEY" intent extra and also titles the toolbar. onCreate requests page 1 from the shared
 * repository and attaches a ScrollListener for later pages. Each fetchPage result goes to a
 * FetchCallback holding this activity, which exposes the items list the ItemAdapter displays and
 * the paging fields. Separate CategoriesCallbacks instances act as subscription observer,
 * item-click handler and native-ad receiver. Ads load at creation only when the subscription value
 * is not true.
 */
package selriren.ghettodope.wallpapers.activities;

import ui.AdEventListener;
import ui.CategoriesCallbacks;
import ui.FetchCallback;
import ui.InterstitialLoadCallback;
import ui.ItemAdapter;
import ui.NavigationClickListener;
import ui.ScrollListener;

import models.ContentType;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.nativead.NativeAdOptions;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.textview.MaterialTextView;

import selriren.ghettodope.wallpapers.MainApplication;
import selriren.ghettodope.wallpapers.R;

import java.util.ArrayList;

import subscription.SubscriptionManager;

import data.WallpaperRepository;

public class WallpapersCategories extends AppCompatActivity  {
    public final ContentType contentType = ContentType.CATEGORY;
    public static final int DEFAULT_PAGE = 0;
    public ArrayList loadedItems;
    public ArrayList items;
    public ArrayList cachedItems;
    public WallpaperRepository repository;
    public ItemAdapter adapter;
    public ProgressBar progressBar;
    public LinearLayout emptyView;
    /**
     * Paging state starts at page 0, idle and not at the end; nothing in this class changes it
     * afterwards.
     */
    public boolean isLoading = false;
    public int currentPage = 0;
    public boolean endReached = false;
    public String categoryName = "";


    public SubscriptionManager subscriptionManager;
    public FrameLayout adContainer;
    public InterstitialAd interstitialAd;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wallpapers);

        subscriptionManager = SubscriptionManager.getInstance(getApplicationContext());
        adContainer = findViewById(R.id.ad_view_container);

        Boolean isPremium = subscriptionManager.liveData.getValue();
        // A null value, as before any subscription state exists, counts as not premium; testing
        // null first keeps the unboxing in !isPremium from throwing.
        if (isPremium == null || !isPremium) {
            loadInterstitialAd();
            loadNativeAds();
        }


        // Later subscription changes, and the current value once the activity starts, reach this
        // observer.
        subscriptionManager.liveData.observe(this, new CategoriesCallbacks(this));

        MaterialToolbar toolbar = findViewById(R.id.categoriesActivityToolbar);
        setSupportActionBar(toolbar);

        toolbar.setNavigationOnClickListener(new NavigationClickListener(this, 3));

        // getStringExtra returns null when the extra is absent, so categoryName may be null from
        // here on despite its empty default.
        categoryName = getIntent().getStringExtra("EXTRA_KEY");
        MaterialTextView textView = findViewById(R.id.toolbarTitle);
        textView.setText(categoryName);

        Log.d("tagtag", "init");

        repository = ((MainApplication) getApplication()).repository;
        items = new ArrayList<>();
        cachedItems = new ArrayList<>();
        loadedItems = new ArrayList<>();
        emptyView = findViewById(R.id.emptyView);
        progressBar = findViewById(R.id.progressBar);

        RecyclerView wallpapersView = findViewById(R.id.categoriesWallpapersView);

        StaggeredGridLayoutManager gridLayoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);

        wallpapersView.setLayoutManager(gridLayoutManager);

        adapter = new ItemAdapter(this, this, repository, items);
        adapter.onItemClick = new CategoriesCallbacks(this);

        wallpapersView.setAdapter(adapter);

        // Load the first page
        fetchPage(1);

        // Scroll listener for pagination
        wallpapersView.addOnScrollListener(new ScrollListener(this, gridLayoutManager, 0));
    }

    public final void fetchPage(int page) {
        Log.d("FirebaseMessaging", "fetch page: " + page  +" category: "+categoryName);
        // Only the first page clears the empty view and shows the spinner, so loading further
        // pages leaves the visible list alone.
        if (page == 1) {
            emptyView.setVisibility(View.GONE);
            progressBar.setVisibility(View.VISIBLE);
        }
        // The result is delivered to a callback that gets the page number and this activity.
        repository.fetchWallpapers(page, contentType, categoryName, new FetchCallback(page, 0, this));
    }

    /**
     * Checks only the item count: zero items after a load gives VISIBLE, any item gives GONE, and
     * the progress bar is left as is.
     */
    public final void updateEmptyState() {
        if (items.isEmpty()) {
            emptyView.setVisibility(View.VISIBLE);
            return;
        }
        emptyView.setVisibility(View.GONE);
    }

    public final void loadNativeAds() {
        // Returns only when the value is exactly TRUE; a null manager or a null value falls
        // through and ads are requested.
        if (subscriptionManager != null && subscriptionManager.liveData.getValue() != null && Boolean.TRUE.equals(subscriptionManager.liveData.getValue()))
            return;

        AdLoader adLoader = new AdLoader.Builder(this, getString(R.string.native_unit_id))
                .forNativeAd(new CategoriesCallbacks(this))
                .withAdListener(new AdEventListener(0))
                .withNativeAdOptions(new NativeAdOptions.Builder().build())
                .build();
        // Requests at most one native ad; a loaded ad goes to CategoriesCallbacks and load events
        // go to the AdEventListener.
        adLoader.loadAds(new AdRequest.Builder().build(), 1);
    }

    public final void loadInterstitialAd() {
        AdRequest adRequest = new AdRequest.Builder().build();

        // Loading is asynchronous and the outcome goes to InterstitialLoadCallback; the
        // interstitialAd field is not assigned in this class, and this method has no subscription
        // check of its own.
        InterstitialAd.load(this, getString(R.string.interstitial_ad_unit_id), adRequest,
                new InterstitialLoadCallback(this, 0));
    }


}
