/*
 * Tests the home screen against a local wallpaper API server and the bundled wallpaper repository.
 * The first test hosts HomeFragment in a plain AppCompatActivity. It drives the looper by
 * simulated time for the timed steps and by real-time polling for the HTTP-fed live row, then
 * checks slider auto-advance and the activity each row click opens. The second test checks the
 * repository's paging, filtering and search counts. MainApplication.apiClient is cleared before
 * and after, so the client is rebuilt with the server's URL and does not carry over into later
 * tests.
 */
package selriren.ghettodope.wallpapers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import data.WallpaperRepository;

import java.time.Duration;
import java.util.ArrayList;

import models.ContentType;
import models.ListEntry;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import selriren.ghettodope.wallpapers.activities.LiveWallpaperActivity;
import selriren.ghettodope.wallpapers.activities.WallpaperActivity;
import selriren.ghettodope.wallpapers.fragments.HomeFragment;
import selriren.ghettodope.wallpapers.models.Wallpaper;

import server.WallpaperApiServer;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {

    @Test
    public void homeFillsItsRowsSlidesAndOpensItems() throws Exception {
        WallpaperApiServer server = WallpaperApiServer.start(0);
        System.setProperty("wallpapers.api.url", server.url());
        MainApplication.apiClient = null;
        try {
            AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
            HomeFragment home = new HomeFragment();
            // commitNow attaches the fragment and creates its view at once, so the 800 ms load
            // delay counts from this point.
            activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, home).commitNow();

            // The first page of the bundled wallpapers, 800 ms after the view: free / premium rows.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(900));
            // The first page splits into 7 free entries and 3 premium ones, and every premium-row
            // entry must have premium set.
            assertEquals(7, home.homeItems.size());
            assertEquals(3, home.premiumItems.size());
            for (Object item : home.premiumItems) {
                assertTrue(((ListEntry) item).premium);
            }
            assertEquals(0, home.viewPager.getCurrentItem());

            // Live row: pages 1 and 2 (5 each) of the stub API, delivered on the main looper.
            long end = System.currentTimeMillis() + 10000;
            while (home.liveList.size() < 10 && System.currentTimeMillis() < end) {
                ShadowLooper.idleMainLooper();
                Thread.sleep(20);
            }
            assertEquals(10, home.liveList.size());

            // The slider moves on by itself 3 s later.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3000));
            assertEquals(1, home.viewPager.getCurrentItem());

            RecyclerView premiumRow = home.rootView.findViewById(R.id.recyclerView2);
            // Clicking a row's first child must start the matching activity with that entry as
            // "pojo". Premium rows open WallpaperActivity, and live rows open
            // LiveWallpaperActivity with a video URL under the server's address.
            premiumRow.getChildAt(0).performClick();
            Intent opened = shadowOf(activity).getNextStartedActivity();
            assertEquals(WallpaperActivity.class.getName(), opened.getComponent().getClassName());
            assertEquals(home.premiumItems.get(0), opened.getSerializableExtra("pojo"));

            RecyclerView liveRow = home.rootView.findViewById(R.id.recyclerViewLive);
            liveRow.getChildAt(0).performClick();
            opened = shadowOf(activity).getNextStartedActivity();
            assertEquals(LiveWallpaperActivity.class.getName(), opened.getComponent().getClassName());
            assertTrue(((Wallpaper) opened.getSerializableExtra("pojo")).getUrl().startsWith(server.url() + "videos/"));
        } finally {
            // Cleanup runs even when an assertion fails: the server stops, and the property and
            // the static client are cleared.
            server.stop();
            System.clearProperty("wallpapers.api.url");
            MainApplication.apiClient = null;
        }
    }

    @Test
    public void repositoryPagesFiltersAndSearches() {
        WallpaperRepository repository = ((MainApplication) RuntimeEnvironment.getApplication()).repository;
        // Without filters, page 2 holds 10 entries and page 3 is empty.
        assertEquals(10, repository.getPage(2, null, null, false).size());
        assertTrue(repository.getPage(3, null, null, false).isEmpty());

        ArrayList<ListEntry> animals = repository.getPage(1, ContentType.CATEGORY, "Animals", false);
        assertEquals(6, animals.size());
        for (ListEntry entry : animals) {
            assertTrue(entry.categories.contains("Animals"));
        }
        // premium true keeps only premium entries: 6 on page 1 and none on page 2.
        ArrayList<ListEntry> premium = repository.getPage(1, null, null, true);
        assertEquals(6, premium.size());
        for (ListEntry entry : premium) {
            assertTrue(entry.premium);
        }
        assertTrue(repository.getPage(2, null, null, true).isEmpty());
        // A TAG filter of "fox" matches exactly one entry, Red Fox.
        ArrayList<ListEntry> tag = repository.getPage(1, ContentType.TAG, "fox", false);
        assertEquals(1, tag.size());
        assertEquals("Red Fox", tag.get(0).name);

        assertEquals(20, repository.search("").size());
        // The lower-case query "lake" finds "Mountain Lake" first, and an empty query returns 20
        // entries.
        assertEquals("Mountain Lake", repository.search("lake").get(0).name);
        assertEquals(6, repository.search("abstract").size());
        assertTrue(repository.search("no such wallpaper").isEmpty());
    }
}
