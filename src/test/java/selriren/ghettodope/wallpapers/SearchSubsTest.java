/*
 * Exercises the search, tag, category and subscription screens under Robolectric. Each screen is
 * started through start(), which passes an optional name as EXTRA_KEY and then advances the main
 * looper's fake clock by one second so posted loads and callbacks run. Paging is driven by
 * scrolling a grid to its last cell and idling again. Billing in these tests never completes a
 * purchase flow; only TestPurchases.grant makes a purchase, and it reaches every connected client
 * on the main looper. TestPurchases keeps its lists in static fields, so they are cleared around
 * every test.
 */
package selriren.ghettodope.wallpapers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.android.billingclient.api.TestPurchases;

import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import selriren.ghettodope.wallpapers.activities.SearchActivity;
import selriren.ghettodope.wallpapers.activities.SubscriptionActivity;
import selriren.ghettodope.wallpapers.activities.WallpapersCategories;
import selriren.ghettodope.wallpapers.activities.WallpapersTags;

import subscription.SubscriptionManager;

@RunWith(RobolectricTestRunner.class)
public class SearchSubsTest {

    /**
     * Runs both before and after each test, so granted purchases and registered clients, kept in
     * static lists, never carry over from one test to the next.
     */
    @Before
    @After
    public void noPurchases() {
        TestPurchases.clear();
    }

    /**
     * Runs every main-looper task due within the given fake time; no real time passes.
     */
    private static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /**
     * A null name adds no extra, for screens that need none; the 1 s idle afterwards lets the
     * first page and other posted work arrive before the caller asserts.
     */
    private static <T extends Activity> T start(Class<T> screen, String name) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen);
        if (name != null) {
            intent.putExtra("EXTRA_KEY", name);
        }
        T activity = Robolectric.buildActivity(screen, intent).setup().get();
        idle(1000);
        return activity;
    }

    /** Scrolls the grid to its last cell; the scroll listener asks for the next page. */
    private static void scrollToEnd(RecyclerView grid) {
        grid.scrollToPosition(grid.getAdapter().getItemCount() - 1);
        idle(1000);
    }

    @Test
    public void searchFollowsTheTextAndATagOpensItsScreen() {
        SearchActivity search = start(SearchActivity.class, null);
        RecyclerView grid = search.findViewById(R.id.wallpapers);
        // The unfiltered search grid holds 20 wallpapers.
        assertEquals(20, grid.getAdapter().getItemCount());

        EditText field = search.findViewById(R.id.searchField);
        field.setText("fox");
        // No idling follows setText, so the adapter is updated synchronously by the text change:
        // "fox" matches one wallpaper and text that matches nothing leaves zero.
        assertEquals(1, grid.getAdapter().getItemCount());
        field.setText("nothing like this");
        assertEquals(0, grid.getAdapter().getItemCount());
        field.setText("");
        // After the text is cleared, the backing list still holds all 20; this checks
        // search.wallpapers, not the adapter.
        assertEquals(20, search.wallpapers.size());

        RecyclerView tags = search.findViewById(R.id.categories);
        assertEquals(4, tags.getAdapter().getItemCount());
        // The third tag cell is "Abstract"; clicking it only records an intent for WallpapersTags
        // with that name under EXTRA_KEY.
        tags.getChildAt(2).performClick();
        Intent opened = shadowOf(search).getNextStartedActivity();
        assertEquals(WallpapersTags.class.getName(), opened.getComponent().getClassName());
        assertEquals("Abstract", opened.getStringExtra("EXTRA_KEY"));
    }

    @Test
    public void tagAndCategoryScreensPageOnScroll() {
        // "Nature" has 7 wallpapers: page 1 holds them (plus a native ad), page 2 is the end.
        WallpapersTags tag = start(WallpapersTags.class, "Nature");
        assertEquals(7, tag.loadedItems.size());
        assertEquals(1, tag.currentPage);
        scrollToEnd(tag.findViewById(R.id.categoriesWallpapersView));
        assertEquals(2, tag.currentPage);
        assertTrue(tag.endReached);
        assertEquals(7, tag.loadedItems.size());
        assertEquals(View.GONE, tag.emptyView.getVisibility());

        // The same name on the category screen yields 8 entries in items on the first page, and
        // again a second page marks the end.
        WallpapersCategories category = start(WallpapersCategories.class, "Nature");
        assertEquals(8, category.items.size());
        scrollToEnd(category.findViewById(R.id.categoriesWallpapersView));
        assertEquals(2, category.currentPage);
        assertTrue(category.endReached);

        // The WallpapersCategories from the categories package is written out in full because the
        // simple name is already imported; its hasMore stays true after a first page holding all 7
        // and turns false only once page 2 is loaded.
        selriren.ghettodope.wallpapers.categories.WallpapersCategories max =
                start(selriren.ghettodope.wallpapers.categories.WallpapersCategories.class, "Nature");
        assertEquals(7, max.items.size());
        assertTrue(max.hasMore);
        scrollToEnd(max.findViewById(R.id.recyclerView));
        assertEquals(2, max.currentPage);
        assertTrue(!max.hasMore);
        assertEquals(View.GONE, max.errorLayout.getVisibility());
    }

    @Test
    public void aNameWithNoWallpapersShowsTheEmptyView() {
        // A name with no wallpapers shows emptyView on the first two screens and errorLayout on
        // the third.
        assertEquals(View.VISIBLE, start(WallpapersTags.class, "Nothing").emptyView.getVisibility());
        assertEquals(View.VISIBLE, start(WallpapersCategories.class, "Nothing").emptyView.getVisibility());
        assertEquals(View.VISIBLE, start(selriren.ghettodope.wallpapers.categories.WallpapersCategories.class,
                "Nothing").errorLayout.getVisibility());
    }

    @Test
    public void subscribingStaysUnpaidAndAPurchaseTurnsPremiumAndAdsOff() {
        // The search screen starts unpaid, so its banner exists and is shown; it is kept alive to
        // check later that it reacts to the purchase.
        SearchActivity search = start(SearchActivity.class, null);
        assertNotNull(search.adView);
        assertEquals(View.VISIBLE, search.adContainer.getVisibility());

        SubscriptionActivity subscription = start(SubscriptionActivity.class, null);
        TextView status = subscription.findViewById(R.id.subscription_status_text);
        Button subscribe = subscription.findViewById(R.id.subscribe_button);
        assertEquals(subscription.getString(R.string.subscription_status_free), status.getText().toString());

        // Every purchase flow here ends with USER_CANCELED, so the click leaves liveData at FALSE
        // (set, not null), the status free and the button enabled.
        subscribe.performClick();
        idle(1000);
        assertEquals(Boolean.FALSE, SubscriptionManager.getInstance(subscription).liveData.getValue());
        assertEquals(subscription.getString(R.string.subscription_status_free), status.getText().toString());
        assertTrue(subscribe.isEnabled());

        // grant posts a PURCHASED update to every connected billing client; one second of idling
        // delivers it, turning the status premium, disabling the button and removing the ad of the
        // search screen started earlier.
        TestPurchases.grant(SubscriptionManager.PRODUCT_ID);
        idle(1000);
        assertEquals(subscription.getString(R.string.subscription_status_premium), status.getText().toString());
        assertTrue(!subscribe.isEnabled());
        assertNull(search.adView);
        assertEquals(View.GONE, search.adContainer.getVisibility());
    }
}
