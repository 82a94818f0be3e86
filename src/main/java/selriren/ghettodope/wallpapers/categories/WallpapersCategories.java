/*
 * Lists the wallpapers of one category, named by the "EXTRA_KEY" intent extra, in a two-column
 * staggered grid, with a banner and an interstitial ad. onCreate takes the repository from
 * MainApplication, builds the adapter over items with a click listener and a scroll listener, then
 * requests page 1. fetchPage does not load at once: it posts a CategoryPageLoadTask on the main
 * looper, and the results come back through a PageCallback bound to this activity. The loading,
 * hasMore and page fields and the item lists are public state shared with those helper objects.
 */
package selriren.ghettodope.wallpapers.categories;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdFormat;
import com.applovin.mediation.ads.MaxAdView;
import com.applovin.mediation.ads.MaxInterstitialAd;
import com.applovin.mediation.nativeAds.MaxNativeAdLoader;
import com.applovin.sdk.AppLovinSdkUtils;
import com.google.android.material.textview.MaterialTextView;

import data.WallpaperRepository;

import grid.CategoryAdapter;
import grid.CategoryClickListener;
import grid.CategoryScrollListener;

import selriren.ghettodope.wallpapers.MainApplication;
import selriren.ghettodope.wallpapers.R;

import java.util.ArrayList;

import paging.CategoryPageLoadTask;

import ui.DeferredTask;
import ui.PageCallback;

public class WallpapersCategories extends AppCompatActivity {

    public static final int DEFAULT_INDEX = 0;
    /**
     * Fixed at 2, so fetchPage always waits 800 ms; only a value of 3 would shorten the delay to
     * 200 ms. The same value is also passed to the load task.
     */
    public final int delayMode = 2;
    public boolean loading = false;
    public int currentPageIndex = 0;
    public boolean hasMore = false;
    public String category = "";
    public final ArrayList tempList = new ArrayList<>();
    public ArrayList items, cachedItems, pendingItems;
    public CategoryAdapter adapter;
    public WallpaperRepository repository;
    public ProgressBar progressBar;
    public LinearLayout errorLayout;

    public MaxAd nativeAd;
    public MaxNativeAdLoader nativeAdLoader;
    public MaxInterstitialAd interstitialAd;
    public int currentPage;

    /**
     * Page 1 counts as a fresh load: the error view is hidden and the spinner shown. Later pages
     * leave both alone, so loading more while scrolling does not bring the spinner back. Each call
     * makes its own PageCallback carrying the page number.
     */
    public final void fetchPage(final int pageNumber) {
        Log.d("FirebaseMessaging", "fetch page: " + pageNumber + " category: " + category);
        if (pageNumber == 1) {
            errorLayout.setVisibility(View.GONE); // Clear any previous error
            progressBar.setVisibility(View.VISIBLE); // Show loading indicator for new fetch
        }

        PageCallback callback = new PageCallback(pageNumber, 4, this);
        new Handler(Looper.getMainLooper()).postDelayed(
                new CategoryPageLoadTask(repository, delayMode, callback, pageNumber, category),
                delayMode == 3 ? 200L : 800L);
    }

    /**
     * Shows the error layout only when items is empty, for example after a first page that
     * returned nothing.
     */
    public final void updateErrorVisibility() {
        if (items.isEmpty()) {
            errorLayout.setVisibility(View.VISIBLE);
        } else {
            errorLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wallpapers_categories);

        interstitialAd = new MaxInterstitialAd(getString(R.string.Interstitial1), this);
        interstitialAd.loadAd();

        ViewGroup container = findViewById(R.id.banner_container);
        final MaxAdView adView = new MaxAdView(getString(R.string.Banner), this);
        // The adaptive banner height comes in dp and is converted to pixels for the layout params;
        // the extra parameter asks for an adaptive banner that matches this size.
        int heightDp =
                MaxAdFormat.BANNER.getAdaptiveSize(this).getHeight();
        int heightPx = AppLovinSdkUtils.dpToPx(this, heightDp);
        adView.setLayoutParams(new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT, heightPx));
        adView.setExtraParameter("adaptive_banner", "true");

        container.addView(adView);
        adView.loadAd();

        // The category string both titles the screen and is passed with every page request.
        category = getIntent().getStringExtra("EXTRA_KEY");
        MaterialTextView textView = findViewById(R.id.title);
        textView.setText(category);

        Log.d("tagtag", "init");

        repository = ((MainApplication) getApplication()).repository;

        // All three lists must exist before the adapter is built and before fetchPage(1), because
        // the adapter is given items itself.
        items = new ArrayList<>();
        pendingItems = new ArrayList<>();
        cachedItems = new ArrayList<>();

        errorLayout = findViewById(R.id.errorLayout);
        progressBar = findViewById(R.id.progressBar);
        final RecyclerView recyclerView = findViewById(R.id.recyclerView);
        final StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new CategoryAdapter(this, this, repository, items);
        adapter.listener = new CategoryClickListener(this);

        recyclerView.setAdapter(adapter);

        // Page 1 is requested here; later pages are left to the scroll listener added next.
        fetchPage(1); // Fetch the first page

        recyclerView.addOnScrollListener(new CategoryScrollListener(this, layoutManager));

        // new Handler() with no looper binds to the current thread's looper, which is the main
        // thread in onCreate; the DeferredTask runs one second after setup.
        new Handler().postDelayed(new DeferredTask(this, 19), 1000);
    }

}
