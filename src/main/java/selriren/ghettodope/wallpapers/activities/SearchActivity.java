/*
 * Builds a search screen with two grids: wallpapers in three columns and tags in a staggered
 * three-span grid. Each grid is backed by a list that the activity owns and changes in place.
 * onCreate fills the wallpaper list from the shared repository and derives the tag list from it.
 * It then hands the activity to a text watcher, a toolbar click listener and a subscription
 * observer, and each of these can reach the public fields below. The ad view, when present,
 * follows the activity's pause, resume and destroy.
 */
package selriren.ghettodope.wallpapers.activities;

import observers.ActivityObserver;

import ui.NavigationClickListener;
import ui.SearchTextWatcher;

import adapters.TagAdapter;
import adapters.WallpaperAdapter;

import helpers.SearchHelper;

import android.os.Bundle;
import android.widget.EditText;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.google.android.gms.ads.AdView;
import com.google.android.material.appbar.MaterialToolbar;

import selriren.ghettodope.wallpapers.MainApplication;
import selriren.ghettodope.wallpapers.R;

import java.util.ArrayList;

import subscription.SubscriptionManager;

import data.WallpaperRepository;

public class SearchActivity extends AppCompatActivity {

    public static final int DEFAULT_INDEX = 0;
    public TagAdapter tagAdapter;
    public WallpaperAdapter wallpaperAdapter;
    public ArrayList tags;
    public ArrayList wallpapers;
    public WallpaperRepository repository;
    public RecyclerView wallpapersView;
    public RecyclerView tagsView;
    public SearchHelper searchHelper;

    public SubscriptionManager subscriptionManager;
    public AdView adView;
    public FrameLayout adContainer;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);

        subscriptionManager = SubscriptionManager.getInstance(getApplicationContext());
        adContainer = findViewById(R.id.ad_view_container);
        // Observing with the activity as lifecycle owner means updates arrive only while it is
        // started, and the observer is removed on destroy.
        subscriptionManager.liveData.observe(this, new ActivityObserver(this, 7));

        MaterialToolbar toolbar = findViewById(R.id.categoriesActivityToolbar);
        setSupportActionBar(toolbar);

        toolbar.setNavigationOnClickListener(new NavigationClickListener(this, 2));

        EditText searchField = findViewById(R.id.searchField);

        wallpapersView = findViewById(R.id.wallpapers);
        tagsView = findViewById(R.id.categories);
        searchHelper = new SearchHelper(this);

        repository = ((MainApplication) getApplication()).repository;

        wallpapers = new ArrayList();
        // The adapter keeps this list instance, so later changes must mutate it in place and then
        // notify the adapter.
        wallpaperAdapter = new WallpaperAdapter(this, wallpapers, 1);

        wallpapersView.setLayoutManager(new GridLayoutManager(this, 3));
        wallpapersView.setAdapter(wallpaperAdapter);

        tags = new ArrayList();
        tagAdapter = new TagAdapter(this, tags);

        StaggeredGridLayoutManager gridLayoutManager = new StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL);

        tagsView.setLayoutManager(gridLayoutManager);
        tagsView.setAdapter(tagAdapter);

        wallpapers.clear();

        wallpapers.addAll(repository.search(""));
        // The tag grid lists the categories of those wallpapers.
        tags.addAll(searchHelper.getTags(wallpapers));

        // The list was filled after setAdapter, so without this call the grid would keep showing
        // it empty.
        wallpaperAdapter.notifyDataSetChanged();

        // Attached last, once both lists hold their initial contents.
        searchField.addTextChangedListener(new SearchTextWatcher(this));
    }

    @Override
    public final void onDestroy() {
        // adView is not assigned in this class, so it can still be null here.
        if (adView != null) {
            adView.destroy();
        }
        super.onDestroy();
    }

    @Override
    public final void onPause() {
        if (adView != null) {
            adView.pause();
        }
        super.onPause();
    }

    @Override
    public final void onResume() {
        // Unlike pause and destroy, the ad resumes after the activity's own resume, so it only
        // runs inside the resumed state.
        super.onResume();
        if (adView != null) {
            adView.resume();
        }
    }
}
