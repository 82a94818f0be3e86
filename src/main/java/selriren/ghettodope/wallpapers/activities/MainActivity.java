/*
 * The main activity switches between fragment tabs and two lists kept in the activity itself, the
 * category gallery and the favourites. Categories are read once in onCreate into allCategories;
 * categories is the filtered copy the adapter shows, rebuilt on every search keystroke. A search
 * jumps to the categories tab. Favourites are read again from the database on every resume, so
 * changes made elsewhere show up. A banner view is created at start, and the consent request
 * started in onCreate goes on to ConsentListener.
 */
package selriren.ghettodope.wallpapers.activities;

import android.database.Cursor;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SearchView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.google.android.gms.ads.AdView;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.navigation.NavigationBarView;
import com.google.android.play.core.review.ReviewManager;
import com.google.android.ump.ConsentInformation;
import com.google.android.ump.ConsentRequestParameters;
import com.google.android.ump.UserMessagingPlatform;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

import data.AppServices;
import data.DatabaseHelper;

import app.ui.AdLayoutListener;
import app.ui.ConsentListener;
import app.ui.MainMenuClickListener;
import app.ui.SearchCollapseListener;
import app.ui.adapters.ContentAdapter;
import app.ui.adapters.ItemAdapter;

import base.Host;

import callbacks.FavoritesCallback;

import models.GalleryItem;
import models.ListEntry;

import selriren.ghettodope.wallpapers.MainApplication;
import selriren.ghettodope.wallpapers.R;
import selriren.ghettodope.wallpapers.fragments.HomeFragment;
import selriren.ghettodope.wallpapers.fragments.LiveWallsFragment;
import selriren.ghettodope.wallpapers.fragments.PremiumFragment;

/**
 * The main screen: five tabs in the bottom navigation (home, categories gallery, premium, live,
 * favourites), the options menu, a search action that filters the categories gallery by name,
 * and a banner under the tabs once consent allows ads.
 */
public class MainActivity extends AppCompatActivity implements Host, NavigationBarView.OnItemSelectedListener, SearchView.OnQueryTextListener {

    public boolean adRequested = false;
    public AdView adView;
    public FrameLayout adContainer;
    public ConsentInformation consentManager;
    public final AtomicBoolean adsInitStarted = new AtomicBoolean(false);
    // The in-app review manager of the "rate" menu item (MainMenuClickListener kind 2).
    public ReviewManager reviewManager;
    public String chromeUrl;

    public SearchView searchView;
    public BottomNavigationView bottomNavigation;
    /**
     * The full category list read in onCreate. It is never filtered and is the source
     * filterCategories copies from.
     */
    public final ArrayList<GalleryItem> allCategories = new ArrayList<>();
    /**
     * The adapter holds this list by reference, so it is cleared and refilled in place, never
     * replaced.
     */
    public final ArrayList<GalleryItem> categories = new ArrayList<>();
    /**
     * Shared by reference with favoriteAdapter. onResume refills it in place before notifying.
     */
    public final ArrayList<ListEntry> favorites = new ArrayList<>();
    public ContentAdapter categoryAdapter;
    public ItemAdapter favoriteAdapter;
    public RecyclerView categoriesView;
    public View favoritesLayout;
    public View favoritesEmpty;
    public View fragmentContainer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        MaterialToolbar toolbar = findViewById(R.id.mainToolbar);
        setSupportActionBar(toolbar);
        chromeUrl = getString(R.string.main_chrome_url);
        // The database helpers owned by the application object, shared by every screen.
        AppServices databases = ((MainApplication) getApplication()).databases;

        // Categories gallery: the rows SplashActivity wrote, with their wallpaper counts.
        Cursor cursor = databases.categoryDb.getReadableDatabase().rawQuery("SELECT name, preview1, preview2, preview3, count FROM categories", null);
        // The column order of the query fixes the getter indexes: 0 name, 1 to 3 the previews, 4
        // the count.
        while (cursor.moveToNext()) {
            allCategories.add(new GalleryItem(cursor.getString(0), cursor.getString(1), cursor.getString(2), cursor.getString(3), cursor.getInt(4)));
        }
        cursor.close();
        // The search starts empty, so categories begins as a full copy of allCategories.
        categories.addAll(allCategories);
        categoriesView = findViewById(R.id.categoriesView);
        // A two-column grid for the gallery.
        categoriesView.setLayoutManager(new GridLayoutManager(this, 2));
        categoryAdapter = new ContentAdapter(this, categories);
        categoriesView.setAdapter(categoryAdapter);

        // Favourites: un-favouring a row removes it (mode 3) and calls onItemRemoved.
        favoritesLayout = findViewById(R.id.favoritesLayout);
        favoritesEmpty = findViewById(R.id.favoritesEmpty);
        RecyclerView favoritesView = findViewById(R.id.favoritesView);
        favoritesView.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
        // The adapter gets the shared databases and the favourites list it will display.
        favoriteAdapter = new ItemAdapter(this, databases, favorites);
        favoriteAdapter.mode = 3;
        favoriteAdapter.favoritesCallback = new FavoritesCallback(this);
        favoritesView.setAdapter(favoriteAdapter);

        fragmentContainer = findViewById(R.id.fragmentContainer);
        bottomNavigation = findViewById(R.id.bottomNavigation);
        bottomNavigation.setOnItemSelectedListener(this);
        // This runs only on a fresh start. After recreation the fragment manager restores the
        // previous fragment, and replacing it with a new HomeFragment would lose the selected tab.
        if (savedInstanceState == null) {
            showFragment(new HomeFragment());
        }

        adContainer = findViewById(R.id.adContainer);
        // The banner view is only created and attached here; onCreate makes no ad request.
        adView = new AdView(this);
        adContainer.addView(adView);
        adContainer.getViewTreeObserver().addOnGlobalLayoutListener(new AdLayoutListener(this, 0));

        // UMP consent; ConsentListener starts the ads SDK once ads may be requested.
        consentManager = UserMessagingPlatform.getConsentInformation(this);
        // requestConsentInfoUpdate is asynchronous. On success the form appears only if required,
        // and ConsentListener gets the outcome. On failure only a warning is logged, and nothing
        // here starts the ads SDK.
        consentManager.requestConsentInfoUpdate(this, new ConsentRequestParameters.Builder().build(),
                () -> UserMessagingPlatform.loadAndShowConsentFormIfRequired(this, new ConsentListener(this)),
                formError -> Log.w("ContentValues", formError.getErrorCode() + ": " + formError.getMessage()));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Favourites can change on other screens, so the list is read again each time.
        favorites.clear();
        // Ordered by added DESC, so the newest favourite comes first.
        DatabaseHelper favoritesDb = ((MainApplication) getApplication()).databases.favoritesDb;
        Cursor cursor = favoritesDb.getReadableDatabase().rawQuery("SELECT url, previewUrl, name, categories, premium FROM favs ORDER BY added DESC", null);
        while (cursor.moveToNext()) {
            // Cursor column 2 (name) is passed as name and column 1 (previewUrl) as previewUrl,
            // matching the ListEntry constructor order. Any non-zero premium value counts as true.
            favorites.add(new ListEntry(cursor.getString(0), cursor.getString(2), cursor.getString(1), cursor.getString(3), cursor.getInt(4) != 0));
        }
        cursor.close();
        // A full rebind, because the whole list was replaced.
        favoriteAdapter.notifyDataSetChanged();
        // Called after the reload too, so the empty state is right even when nothing was removed.
        onItemRemoved();
    }

    // Called by the favourites list after a row is removed: shows the empty state when none is left.
    public void onItemRemoved() {
        // For example, after the last favourite is removed, the empty view becomes visible.
        favoritesEmpty.setVisibility(favorites.isEmpty() ? View.VISIBLE : View.GONE);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.main_menu, menu);
        menu.findItem(R.id.action_website).setOnMenuItemClickListener(new MainMenuClickListener(this, 0));
        menu.findItem(R.id.action_more).setOnMenuItemClickListener(new MainMenuClickListener(this, 1));
        menu.findItem(R.id.action_rate).setOnMenuItemClickListener(new MainMenuClickListener(this, 2));
        menu.findItem(R.id.action_about).setOnMenuItemClickListener(new MainMenuClickListener(this, 3));
        menu.findItem(R.id.action_settings).setOnMenuItemClickListener(new MainMenuClickListener(this, 4));
        MenuItem searchItem = menu.findItem(R.id.action_search);
        searchItem.setOnActionExpandListener(new SearchCollapseListener(this));
        searchView = (SearchView) searchItem.getActionView();
        searchView.setOnQueryTextListener(this);
        return true;
    }

    // Empties the search field, which shows every category again.
    public void clearSearch() {
        // searchView is null until onCreateOptionsMenu has run.
        if (searchView != null) {
            searchView.setQuery("", false);
        }
        // Filtering directly also restores the full list when the menu was never created.
        filterCategories("");
    }

    @Override
    public boolean onQueryTextChange(String newText) {
        filterCategories(newText);
        // Typing switches to the categories tab so the results are visible; for example, typing
        // "r" on Home selects nav_categories, which runs onNavigationItemSelected. Clearing the
        // text leaves the current tab as it is.
        if (!newText.isEmpty() && bottomNavigation.getSelectedItemId() != R.id.nav_categories) {
            bottomNavigation.setSelectedItemId(R.id.nav_categories);
        }
        return true;
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        // A submit is handled like a text change, and returning true tells SearchView the event is
        // handled.
        return onQueryTextChange(query);
    }

    /**
     * A case-insensitive substring match rebuilt from allCategories each time. An empty text keeps
     * every item, and "ro" keeps both "Rock" and "Retro".
     */
    public void filterCategories(String text) {
        categories.clear();
        for (GalleryItem item : allCategories) {
            if (item.name.toLowerCase().contains(text.toLowerCase())) {
                categories.add(item);
            }
        }
        categoryAdapter.notifyDataSetChanged();
    }

    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        int id = item.getItemId();
        // R ids are not constants here, so no switch.
        if (id == R.id.nav_home) {
            showFragment(new HomeFragment());
        } else if (id == R.id.nav_premium) {
            showFragment(new PremiumFragment());
        } else if (id == R.id.nav_live) {
            showFragment(new LiveWallsFragment());
        } else {
            // Categories, favourites and any other id land here. The fragment container is hidden
            // and only the matching list is shown, so an unknown id leaves everything hidden.
            fragmentContainer.setVisibility(View.GONE);
            categoriesView.setVisibility(id == R.id.nav_categories ? View.VISIBLE : View.GONE);
            favoritesLayout.setVisibility(id == R.id.nav_favorites ? View.VISIBLE : View.GONE);
        }
        // Returning true lets the bottom navigation mark the item as selected.
        return true;
    }

    public void showFragment(Fragment fragment) {
        // replace leaves a single tab fragment in the container. commit is asynchronous, so the
        // fragment's views appear after this method returns.
        getSupportFragmentManager().beginTransaction().replace(R.id.fragmentContainer, fragment).commit();
        fragmentContainer.setVisibility(View.VISIBLE);
        // Both activity lists are hidden so they do not overlap the fragment.
        categoriesView.setVisibility(View.GONE);
        favoritesLayout.setVisibility(View.GONE);
    }
}
