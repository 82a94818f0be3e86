/*
 * Folds one page of the live list into LiveWallsFragment's state. On success it clears loading and
 * records page as currentPage, so LiveScrollListener can ask for page + 1. On failure currentPage
 * stays as it was, so the next scroll asks for the same page again.
 */
package ui;

import android.util.Log;
import android.view.View;

import selriren.ghettodope.wallpapers.fragments.LiveWallsFragment;
import selriren.ghettodope.wallpapers.models.Wallpaper;

import java.util.List;

/**
 * Receives one page of the live list from the API (through ResponseCallback kind 3) and adds it to
 * the fragment's grid.
 */
public final class LivePageListener {
    public final LiveWallsFragment fragment;
    public final int page;

    public LivePageListener(LiveWallsFragment fragment, int page) {
        this.fragment = fragment;
        this.page = page;
    }

    public void onResult(List<Wallpaper> result) {
        fragment.progressBar.setVisibility(View.GONE);
        fragment.loading = false;
        fragment.currentPage = page;
        // An empty page is the end of the list.
        fragment.hasMore = !result.isEmpty();
        fragment.items.addAll(result);
        fragment.adapter.notifyDataSetChanged();
        fragment.updateErrorVisibility();
    }

    public void onFailure(Throwable t) {
        Log.e("LiveWallsFragment", "page " + page + " failed", t);
        fragment.progressBar.setVisibility(View.GONE);
        // Clearing loading is what lets a later scroll retry.
        fragment.loading = false;
        fragment.updateErrorVisibility();
    }
}
