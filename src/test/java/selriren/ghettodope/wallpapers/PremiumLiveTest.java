/*
 * Drives the premium and live wallpaper screens under Robolectric: each test hosts a fragment or
 * starts LiveWallpaperActivity, lets main-looper work run, then reads the screen's fields and
 * views. Premium items appear once the main looper's fake clock is advanced with idleMainLooper.
 * Live items come from an HTTP server on a free loopback port, so await polls in real time. The
 * API address is passed through the wallpapers.api.url system property, which is JVM-wide and is
 * therefore cleared in finally blocks. The last test checks the single-download rule through
 * Robolectric's DownloadManager shadow and a completion broadcast.
 */
package selriren.ghettodope.wallpapers;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.VideoView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.sun.net.httpserver.HttpServer;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import models.ListEntry;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import selriren.ghettodope.wallpapers.activities.LiveWallpaperActivity;
import selriren.ghettodope.wallpapers.fragments.LiveWallsFragment;
import selriren.ghettodope.wallpapers.fragments.PremiumFragment;
import selriren.ghettodope.wallpapers.models.Wallpaper;

import server.WallpaperApiServer;

@RunWith(RobolectricTestRunner.class)
public class PremiumLiveTest {

    /**
     * Hosts the fragment in a bare AppCompatActivity that setup() takes through create, start and
     * resume; commitNow adds the fragment synchronously, so requireView() works as soon as this
     * returns.
     */
    private static <F extends Fragment> F host(F fragment) {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        return fragment;
    }

    /**
     * Polls up to 200 times with 25 ms sleeps, about 5 s of real time, idling the main looper each
     * round so results posted from worker threads are delivered; the final assert fails the test
     * on timeout. If done is already true, the looper is never idled.
     */
    private static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            Thread.sleep(25);
            ShadowLooper.idleMainLooper();
        }
        assertTrue(done.getAsBoolean());
    }

    private static RecyclerView grid(Fragment fragment, int id) {
        return fragment.requireView().findViewById(id);
    }

    @Test
    public void premiumGridShowsPremiumItemsAndPagesOnScroll() {
        PremiumFragment fragment = host(new PremiumFragment());
        // Advances fake time by 1.9 s and runs everything due by then; no real time passes, so the
        // test relies on the first page being delivered by main-looper work due within that
        // window.
        ShadowLooper.idleMainLooper(1900, TimeUnit.MILLISECONDS);
        assertEquals(6, fragment.items.size());
        // Each entry is cast to ListEntry, so an item of another type fails with a
        // ClassCastException rather than an assertion.
        for (Object item : fragment.items) assertTrue(((ListEntry) item).premium);
        RecyclerView grid = grid(fragment, R.id.recyclerView);
        assertEquals(1, fragment.currentPage);
        assertTrue(grid.getChildCount() > 0);

        // 5000 px is far past six cells, so the grid reaches its end; the next page is requested
        // synchronously, since loading is already true before any looper time passes.
        grid.scrollBy(0, 5000);
        assertTrue(fragment.loading);
        // Another 0.9 s of fake time delivers page 2, after which nothing more is left to load and
        // the error layout stays hidden.
        ShadowLooper.idleMainLooper(900, TimeUnit.MILLISECONDS);
        assertEquals(2, fragment.currentPage);
        assertFalse(fragment.hasMore);
        assertEquals(View.GONE, fragment.errorLayout.getVisibility());
    }

    @Test
    public void liveGridPagesFromTheApiServer() throws Exception {
        // Port 0 lets the system pick a free port; server.url() gives the address to hand to the
        // app.
        WallpaperApiServer server = WallpaperApiServer.start(0);
        try {
            // The property is set and apiClient cleared before host(), because the first page
            // request starts while the fragment is being hosted, with no further call from the
            // test.
            System.setProperty("wallpapers.api.url", server.url());
            MainApplication.apiClient = null;
            LiveWallsFragment fragment = host(new LiveWallsFragment());
            // The answer comes over a real socket, so await polls in real time instead of only
            // advancing fake time; one full page is PAGE_SIZE items.
            await(() -> fragment.items.size() == WallpaperApiServer.PAGE_SIZE);
            assertEquals("Ocean Waves", ((Wallpaper) fragment.items.get(0)).name);
            assertEquals(View.GONE, fragment.progressBar.getVisibility());

            RecyclerView grid = grid(fragment, R.id.liveRecyclerView);
            // The click only records the intent, which getNextStartedActivity returns without
            // starting anything; the wallpaper travels as the Serializable extra "pojo".
            grid.getChildAt(0).performClick();
            Intent opened = shadowOf(fragment.requireActivity()).getNextStartedActivity();
            assertEquals(LiveWallpaperActivity.class.getName(), opened.getComponent().getClassName());
            assertEquals("Ocean Waves", ((Wallpaper) opened.getSerializableExtra("pojo")).name);

            // After the scroll, page 2 is awaited and the list must hold two full pages, 2 ×
            // PAGE_SIZE items, with no error title shown.
            grid.scrollBy(0, 5000);
            await(() -> fragment.currentPage == 2);
            assertEquals(2 * WallpaperApiServer.PAGE_SIZE, fragment.items.size());
            assertEquals(View.GONE, fragment.errorTitle.getVisibility());
        } finally {
            // System properties and the server outlive the test, so both are reset even when an
            // assertion fails.
            System.clearProperty("wallpapers.api.url");
            server.stop();
        }
    }

    @Test
    public void liveGridShowsItsErrorTitleOnAnEmptyAnswer() throws Exception {
        // A bare JDK server on the loopback address and a free port answers every path with an
        // empty JSON array.
        HttpServer empty = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        empty.createContext("/", exchange -> {
            // The declared length of 2 matches the two bytes of "[]" written next.
            exchange.sendResponseHeaders(200, 2);
            exchange.getResponseBody().write("[]".getBytes());
            exchange.close();
        });
        empty.start();
        try {
            System.setProperty("wallpapers.api.url", "http://127.0.0.1:" + empty.getAddress().getPort() + "/");
            MainApplication.apiClient = null;
            LiveWallsFragment fragment = host(new LiveWallsFragment());
            // currentPage reaches 1 even though the page was empty; the empty answer then shows
            // errorTitle and stops further paging.
            await(() -> fragment.currentPage == 1);
            assertEquals(View.VISIBLE, fragment.errorTitle.getVisibility());
            assertFalse(fragment.hasMore);
        } finally {
            System.clearProperty("wallpapers.api.url");
            empty.stop(0);
        }
    }

    @Test
    public void liveScreenPlaysAndDownloadsOnce() throws Exception {
        // No server listens at this URL; none is needed, since the DownloadManager shadow only
        // records requests and the VideoView shadow only stores the URI.
        Wallpaper wallpaper = new Wallpaper();
        wallpaper.name = "Rain";
        wallpaper.url = "http://127.0.0.1/videos/2.mp4";
        Context context = org.robolectric.RuntimeEnvironment.getApplication();
        LiveWallpaperActivity activity = Robolectric.buildActivity(LiveWallpaperActivity.class,
                new Intent(context, LiveWallpaperActivity.class).putExtra("pojo", wallpaper)).setup().get();
        assertEquals(wallpaper.url, shadowOf((VideoView) activity.findViewById(R.id.videoView)).getVideoURIString());

        // The first child of bottomButtonNav is the download button; two clicks in a row check
        // that only one download starts.
        View download = ((LinearLayout) activity.findViewById(R.id.bottomButtonNav)).getChildAt(0);
        download.performClick();
        download.performClick();
        // The second click is refused while the first is still in progress, so the toast shows
        // before any background work is allowed to finish.
        assertEquals("Download already in progress", ShadowToast.getTextOfLatestToast());
        // Shutting the executor down and waiting up to 5 s lets the work queued by the click
        // finish; the looper is then idled to run what that work posted back.
        activity.executor.shutdown();
        assertTrue(activity.executor.awaitTermination(5, TimeUnit.SECONDS));
        ShadowLooper.idleMainLooper();
        assertEquals(View.VISIBLE, activity.progressBar.getVisibility());

        DownloadManager manager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
        // A single recorded request shows that the second click enqueued nothing.
        assertEquals(1, shadowOf(manager).getRequestCount());
        DownloadManager.Request request = shadowOf(manager).getRequest(activity.downloadId);
        assertEquals(wallpaper.url, shadowOf(request).getUri().toString());
        // Marking the request successful on the shadow makes a status query for downloadId report
        // success when the completion broadcast is handled.
        shadowOf(request).setStatus(DownloadManager.STATUS_SUCCESSFUL);

        // The broadcast carries the id saved by the click; idling delivers it, after which
        // downloading is off, the progress bar is hidden and videoUri is set.
        context.sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE).putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, activity.downloadId));
        ShadowLooper.idleMainLooper();
        assertFalse(activity.downloading);
        assertEquals(View.GONE, activity.progressBar.getVisibility());
        assertNotNull(activity.videoUri);
    }
}
