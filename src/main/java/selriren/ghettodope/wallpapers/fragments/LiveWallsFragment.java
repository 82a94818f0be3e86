/*
 * Shows live wallpapers in a two-column staggered grid, fetched page by page for the "Live"
 * category from the shared ApiClient service. onCreateView builds the list, the adapter and the
 * scroll listener, then requests page 1. Further pages go through fetchPage, and a
 * LivePageListener bound to this fragment and the page number receives each reply. The loading,
 * currentPage and hasMore fields are public state shared with those listener objects, while
 * updateErrorVisibility reflects whether items is empty.
 */
package selriren.ghettodope.wallpapers.fragments;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import callbacks.ResponseCallback;

import com.applovin.mediation.ads.MaxInterstitialAd;
import com.google.android.material.textview.MaterialTextView;

import common.ApiClient;

import selriren.ghettodope.wallpapers.MainApplication;
import selriren.ghettodope.wallpapers.R;

import java.util.ArrayList;

import ui.LivePageListener;
import ui.LiveScrollListener;
import ui.LiveWallsAdapter;

public class LiveWallsFragment extends Fragment {
    public LiveWallsAdapter adapter;
    public ArrayList items;

    public boolean loading = false;

    public int currentPage = 0;
    public boolean hasMore = false;

    public MaterialTextView errorTitle;
    public ProgressBar progressBar;
    public MaxInterstitialAd interstitialAd;
    public int interstitialCounter;
    public ApiClient apiClient;

    public View rootView;

    @Override
    public final View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_live_recycler, container, false);

        interstitialAd = new MaxInterstitialAd(getString(R.string.Interstitial4), requireContext());
        interstitialAd.loadAd();

        // Reuses the app-wide client and creates it only when no screen has done so yet.
        if (MainApplication.apiClient == null) {
            MainApplication.apiClient = new ApiClient();
        }
        apiClient = MainApplication.apiClient;

        items = new ArrayList<>();
        errorTitle = rootView.findViewById(R.id.liveErrorTitle);
        progressBar = rootView.findViewById(R.id.liveProgressBar);
        final RecyclerView recyclerView = rootView.findViewById(R.id.liveRecyclerView);
        final StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        // The adapter is given the items list itself, the same list that fetchPage clears for page
        // 1.
        adapter = new LiveWallsAdapter(this, getContext(), items);
        recyclerView.setAdapter(adapter);

        recyclerView.addOnScrollListener(new LiveScrollListener(this, layoutManager));

        fetchPage(1);

        return rootView;
    }

    /**
     * Page 1 starts over: it empties items, hides the error title and shows the spinner. Other
     * pages leave the list and the views as they are. The request runs asynchronously through
     * enqueue, so this method returns before any data arrives.
     */
    public final void fetchPage(final int pageNumber) {
        Log.d("LiveWallsFragment", "Fetching live wallpapers for page: " + pageNumber);

        if (pageNumber == 1) {
            items.clear(); // Clear the list for new data
            errorTitle.setVisibility(View.GONE); // Hide error initially
            progressBar.setVisibility(View.VISIBLE); // Show loading indicator
        }

        LivePageListener listener = new LivePageListener(LiveWallsFragment.this, pageNumber);
        apiClient.service.getWallpapers(pageNumber, "Live").enqueue(new ResponseCallback(listener, 3));
    }

    /**
     * Shows the error title only when no items are listed, so it belongs after a page reply has
     * been applied.
     */
    public final void updateErrorVisibility() {
        if (items.isEmpty()) {
            errorTitle.setVisibility(View.VISIBLE);
        } else {
            errorTitle.setVisibility(View.GONE);
        }
    }
}
