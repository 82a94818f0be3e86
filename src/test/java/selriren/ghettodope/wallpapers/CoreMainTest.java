/*
 * Tests the app's start path and main screen. Each test reads the Application as MainApplication
 * and inspects its databases, repository and appOpenManager directly. count runs a single-value
 * SQL query, idle advances the main looper by a given time, and startMain runs SplashActivity
 * before MainActivity because the splash fills the categories table. Some tests change
 * process-wide state, such as the default night mode, preferences and the process lifecycle, and
 * restore it in finally blocks or final steps so later tests start from a known state.
 */
package selriren.ghettodope.wallpapers;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.view.Menu;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.ProcessLifecycleOwnerInitializer;
import androidx.preference.ListPreference;
import androidx.preference.PreferenceManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import org.json.JSONArray;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import data.AssetJsonReader;
import data.DatabaseHelper;

import selriren.ghettodope.wallpapers.activities.AboutOurApp;
import selriren.ghettodope.wallpapers.activities.MainActivity;
import selriren.ghettodope.wallpapers.activities.SettingsActivity;
import selriren.ghettodope.wallpapers.activities.SplashActivity;

/** Start, main screen, settings, about, app-open ad and Glide module. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h800dp")
public class CoreMainTest {

    /**
     * The cast requires the manifest's application class to be MainApplication; otherwise creating
     * the test instance throws ClassCastException.
     */
    MainApplication app = (MainApplication) RuntimeEnvironment.getApplication();

    /**
     * Returns column 0 of the first row, so it suits count(*) or any single-value SELECT. With no
     * rows, moveToNext returns false and getInt throws, failing the test.
     */
    int count(DatabaseHelper db, String sql, String... args) {
        try (Cursor c = db.getReadableDatabase().rawQuery(sql, args)) {
            c.moveToNext();
            return c.getInt(0);
        }
    }

    /**
     * Advances the main looper's clock by ms and runs everything that falls due, with no real-time
     * sleep.
     */
    static void idle(long ms) {
        ShadowLooper.idleMainLooper(ms, TimeUnit.MILLISECONDS);
    }

    MainActivity startMain() {
        Robolectric.buildActivity(SplashActivity.class).setup(); // fills the categories table
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Runs the tasks posted during MainActivity's setup, so the adapters are filled before the
        // test reads them.
        ShadowLooper.idleMainLooper();
        return main;
    }

    @Test
    public void startFillsTheDatabasesAndTheSplashLeadsToMain() throws Exception {
        JSONArray walls = new JSONArray(AssetJsonReader.readAsset(app, "wallpapers"));
        // The wallpapers table is filled at application creation, before any activity, and must
        // hold exactly one row per object in the bundled asset.
        assertEquals(walls.length(), count(app.databases.wallpaperDb, "SELECT count(*) FROM wallpapers"));
        assertNotNull(app.repository);

        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // The expected Nature count counts asset objects whose categories string contains "Nature"
        // as a substring. For example, three such objects must give count 3 in that category's
        // row.
        int nature = 0;
        for (int i = 0; i < walls.length(); i++) {
            nature += walls.getJSONObject(i).getString("categories").contains("Nature") ? 1 : 0;
        }
        assertEquals(4, count(app.databases.categoryDb, "SELECT count(*) FROM categories"));
        assertEquals(nature, count(app.databases.categoryDb, "SELECT count FROM categories WHERE name=?", "Nature"));
        // Nothing has started yet, because the splash waits for its timer.
        assertNull(shadowOf(splash).getNextStartedActivity());

        // Advances exactly splashTimeout ms, read from the resources, so the delayed start of
        // MainActivity falls due.
        idle(app.getResources().getInteger(R.integer.splashTimeout));
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
        // Builds MainActivity from the very intent the splash sent.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        ShadowLooper.idleMainLooper();
        assertEquals(4, main.categoriesView.getAdapter().getItemCount());
        // Creating MainActivity must both request an ad and start ads initialisation.
        assertTrue(main.adRequested);
        assertTrue(main.adsInitStarted.get());
    }

    @Test
    public void oldFavouritesAreMigratedOnceForAllWallpapersThatStillExist() throws Exception {
        String kept = new JSONArray(AssetJsonReader.readAsset(app, "wallpapers")).getJSONObject(0).getString("url");
        // Deleting first means the old database holds only the two favourite rows inserted below:
        // one url that is still in the asset, and one that is not.
        app.deleteDatabase("myWalls2");
        SQLiteDatabase old = new DatabaseHelper(app, "myWalls2", null, 1, 1).getWritableDatabase();
        for (String url : new String[]{kept, "file:///gone.png"}) {
            ContentValues row = new ContentValues();
            row.put("url", url);
            row.put("name", "n");
            row.put("previewUrl", url);
            row.put("categories", "Nature");
            row.put("premium", 0);
            row.put("favorite", 1);
            old.insert("wallpapers", null, row);
        }
        old.close();
        // With version 0 stored, running onCreate again must migrate. Only the url still present
        // becomes a favourite, and the stored version then reads 109.
        PreferenceManager.getDefaultSharedPreferences(app).edit().putInt("version", 0).commit();
        app.onCreate();

        DatabaseHelper favs = app.databases.favoritesDb;
        assertTrue(favs.isFavorite(kept));
        assertFalse(favs.isFavorite("file:///gone.png"));
        assertEquals(109, PreferenceManager.getDefaultSharedPreferences(app).getInt("version", 0));
        MainActivity main = startMain();
        main.bottomNavigation.setSelectedItemId(R.id.nav_favorites);
        // The favourites tab shows one row, the migrated url, and no row for the one that is gone.
        assertEquals(1, main.favoriteAdapter.getItemCount());
        assertTrue(main.favoritesLayout.isShown());
    }

    @Test
    public void menuItemsOpenTheirScreens() {
        MainActivity main = startMain();
        Menu menu = ((Toolbar) main.findViewById(R.id.mainToolbar)).getMenu();
        // Each action is fired through performIdentifierAction, and its effect is read afterwards:
        // a started intent, a shown bottom sheet or a created review manager.
        // getNextStartedActivity pops each intent, so every check sees only its own.
        menu.performIdentifierAction(R.id.action_about, 0);
        assertEquals(AboutOurApp.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        menu.performIdentifierAction(R.id.action_settings, 0);
        assertEquals(SettingsActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        menu.performIdentifierAction(R.id.action_website, 0);
        Intent tab = shadowOf(main).getNextStartedActivity();
        // The website action must open a custom tab: an intent for the asserted browser package,
        // with the custom-tabs session extra and main.chromeUrl as its data.
        assertEquals("com.android.chrome", tab.getPackage());
        assertEquals(main.chromeUrl, tab.getDataString());
        assertTrue(tab.hasExtra("android.support.customtabs.extra.SESSION"));
        menu.performIdentifierAction(R.id.action_more, 0);
        assertTrue(ShadowDialog.getLatestDialog() instanceof BottomSheetDialog);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        menu.performIdentifierAction(R.id.action_rate, 0);
        ShadowLooper.idleMainLooper();
        // Rating only has to create the review manager and must not finish the activity.
        assertNotNull(main.reviewManager);
        assertFalse(main.isFinishing());

        // Search filters the gallery; collapsing the search action clears it.
        menu.findItem(R.id.action_search).expandActionView();
        // The query "nat" leaves one of the four categories. Passing false does not submit, so
        // only the text-change handling filters the list.
        main.searchView.setQuery("nat", false);
        assertEquals(1, main.categoriesView.getAdapter().getItemCount());
        assertTrue(main.categoriesView.isShown());
        menu.findItem(R.id.action_search).collapseActionView();
        // Collapsing empties the query and brings back all 4 categories.
        assertEquals("", main.searchView.getQuery().toString());
        assertEquals(4, main.categoriesView.getAdapter().getItemCount());
    }

    @Test
    public void settingsThemeIsSavedAndAppliedAtTheNextStart() {
        // The controller is kept so the activity can be fetched from it again after the theme
        // change.
        ActivityController<SettingsActivity> controller = Robolectric.buildActivity(SettingsActivity.class).setup();
        SettingsActivity settings = controller.get();
        SettingsActivity.SettingsFragment fragment = (SettingsActivity.SettingsFragment)
                settings.getSupportFragmentManager().findFragmentById(R.id.group_frame);
        ListPreference theme = fragment.findPreference("theme");
        // Index 1 of the theme array is used as the dark entry; the assertions require it to map
        // to MODE_NIGHT_YES.
        String dark = app.getResources().getStringArray(R.array.theme)[1];
        try {
            // What the list dialog does with the picked entry.
            if (theme.callChangeListener(dark)) {
                theme.setValue(dark);
            }
            assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode());
            assertEquals(dark, PreferenceManager.getDefaultSharedPreferences(app).getString("theme", null));
            // Resetting the mode and re-running onCreate shows that the saved theme is applied at
            // start, not only by the listener.
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_UNSPECIFIED);
            app.onCreate();
            assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode());
        } finally {
            // The default night mode is static, so the finally restores it to keep dark mode from
            // leaking into other tests.
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_UNSPECIFIED);
        }
        settings = controller.get();
        settings.findViewById(R.id.privacy_card).performClick();
        assertEquals(app.getString(R.string.privacy_url), shadowOf(settings).getNextStartedActivity().getDataString());
        ViewGroup toolbar = settings.findViewById(R.id.feedBack_layout);
        // Clicks every ImageButton child of feedBack_layout; at least one of them must finish the
        // activity.
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            if (toolbar.getChildAt(i) instanceof ImageButton) {
                toolbar.getChildAt(i).performClick();
            }
        }
        assertTrue(settings.isFinishing());
    }

    @Test
    public void aboutRowsAndIconsSendTheirIntents() {
        AboutOurApp about = Robolectric.buildActivity(AboutOurApp.class).setup().get();
        ShadowLooper.idleMainLooper();
        RecyclerView list = about.findViewById(R.id.listSNews_other);
        // Five rows: row 0 starts nothing, row 3 opens the privacy URL, and row 4 opens the terms
        // URL in the asserted browser package.
        assertEquals(5, list.getAdapter().getItemCount());
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        assertNull(shadowOf(about).getNextStartedActivity());
        list.findViewHolderForAdapterPosition(3).itemView.performClick();
        assertEquals(app.getString(R.string.privacy_url), shadowOf(about).getNextStartedActivity().getDataString());
        list.findViewHolderForAdapterPosition(4).itemView.performClick();
        Intent tab = shadowOf(about).getNextStartedActivity();
        assertEquals(app.getString(R.string.terms_of_use_url), tab.getDataString());
        assertEquals("com.android.chrome", tab.getPackage());
        // Each social icon must send an ACTION_VIEW intent with an https link.
        for (int id : new int[]{R.id.social_news_img, R.id.social_fb, R.id.social_tggr, R.id.social_ytb}) {
            ((ImageView) about.findViewById(id)).performClick();
            Intent view = shadowOf(about).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, view.getAction());
            assertTrue(view.getDataString().startsWith("https://"));
        }
    }

    @Test
    public void appOpenAdOverTheSplashLeadsToMain() {
        // The process lifecycle initializer has to run first, so that the app's foreground and
        // background changes reach appOpenManager.
        Robolectric.setupContentProvider(ProcessLifecycleOwnerInitializer.class);
        ActivityController<SplashActivity> controller = Robolectric.buildActivity(SplashActivity.class).setup();
        // The app came to the foreground with no ad ready: one is loaded for the next time.
        ShadowLooper.idleMainLooper();
        assertNotNull(app.appOpenManager.appOpenAd);
        // The app goes to the background and comes back while the splash is up.
        controller.pause().stop();
        idle(800);
        controller.start().resume();
        ShadowLooper.idleMainLooper();
        // Returning to the foreground while an ad is loaded must start MainActivity and leave
        // isShowingAd false.
        Intent next = shadowOf(controller.get()).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertFalse(app.appOpenManager.isShowingAd);
        // The splash timer was stopped when the ad showed: no second start.
        idle(5000);
        // Nothing more is started in the following 5000 ms, so MainActivity is started only once.
        assertNull(shadowOf(controller.get()).getNextStartedActivity());
        // Back to the background, so the process lifecycle starts from there in later tests.
        controller.pause().stop();
        idle(800);
    }

    @Test
    public void glideUsesTheAppModule() {
        // The builder picks up the app's Glide module defaults, which must set disk caching to
        // ALL.
        assertEquals(DiskCacheStrategy.ALL, Glide.with(app).asDrawable().getDiskCacheStrategy());
    }
}
