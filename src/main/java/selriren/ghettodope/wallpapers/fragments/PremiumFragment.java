/*
 * Shows premium wallpapers in a two-column staggered grid, with an interstitial ad. onCreateView
 * takes the shared repository from MainApplication, builds the adapter over items with an
 * AdapterClickListener and attaches a scroll listener. It requests no page itself; the first work
 * after setup is a DeferredTask posted one second later. fetchPage posts a PageLoadTask on the
 * main looper after 800 ms and sends its result to a PageCallback bound to this fragment. The
 * list, paging and ad fields are public so those helpers can read and update them.
 */
package selriren.ghettodope.wallpapers.fragments;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.ads.MaxInterstitialAd;
import com.applovin.mediation.nativeAds.MaxNativeAdLoader;

import common.StringUtils;

import data.WallpaperRepository;

import selriren.ghettodope.wallpapers.MainApplication;
import selriren.ghettodope.wallpapers.R;

import java.util.ArrayList;

import listeners.AdapterClickListener;

import paging.PageLoadTask;

import ui.DeferredTask;
import ui.PageCallback;
import ui.PremiumAdapter;
import ui.PremiumScrollListener;

public class PremiumFragment extends Fragment {
    public PremiumAdapter adapter;

    public ArrayList items, freeItems, pendingItems;

    public boolean loading = false;

    public int page = 0;
    public boolean hasMore = false;
    public int currentPage;
    public LinearLayout errorLayout;

    /**
     * In the shown code this value is only read by fetchPage's log line through
     * StringUtils.typeName.
     */
    public int type = 5;
    public MaxNativeAdLoader nativeAdLoader;
    public MaxAd nativeAd;

    public View rootView;
    public MaxInterstitialAd interstitialAd;
    public ProgressBar progressBar;
    public WallpaperRepository repository;

    public final ArrayList adItems = new ArrayList<>();

    @Override
    public final View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_reycler, container, false);

        interstitialAd = new MaxInterstitialAd(getString(R.string.Interstitial3), requireContext());
        interstitialAd.loadAd();

        Log.d("tagtag", "init");

        // The repository must be set before the adapter below, which is given it.
        repository = ((MainApplication) requireActivity().getApplication()).repository;
        items = new ArrayList<>();
        freeItems = new ArrayList<>();
        pendingItems = new ArrayList<>();

        errorLayout = rootView.findViewById(R.id.errorLayout);
        progressBar = rootView.findViewById(R.id.progressBar);

        final RecyclerView recyclerView = rootView.findViewById(R.id.recyclerView);
        final StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        // The adapter is given the items list itself, and updateErrorVisibility reads that same
        // list.
        adapter = new PremiumAdapter(PremiumFragment.this, getContext(), repository, items);
        adapter.listener = new AdapterClickListener(this, 3);
        recyclerView.setAdapter(adapter);


        recyclerView.addOnScrollListener(new PremiumScrollListener(PremiumFragment.this, layoutManager));

        // new Handler() binds to the calling thread's looper, the main thread here; the
        // DeferredTask runs one second after the view is created.
        new Handler().postDelayed(new DeferredTask(this, 0), 1000);
        return rootView;
    }

    /**
     * Page 1 counts as a fresh load: the error view is hidden and the spinner shown. Later pages
     * leave both alone. The load runs 800 ms later on the main looper, and a PageCallback carrying
     * the page number receives the result.
     */
    public final void fetchPage(final int pageNumber) {
        Log.d("WallsFragment", "fetch page: " + pageNumber + "type" + StringUtils.typeName(type));

        if (pageNumber == 1) {
            errorLayout.setVisibility(View.GONE); // Clear any previous error
            progressBar.setVisibility(View.VISIBLE); // Show loading indicator for new fetch
        }

        PageCallback callback = new PageCallback(pageNumber, 1, this);
        new Handler(Looper.getMainLooper()).postDelayed(new PageLoadTask(pageNumber, repository, callback, 0), 800L);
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

}
