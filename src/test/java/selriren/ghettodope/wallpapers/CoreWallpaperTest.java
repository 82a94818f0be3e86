/*
 * Tests wallpaper browsing and the WallpaperActivity actions with native graphics, so real bitmaps
 * are decoded. await polls the main looper between short real sleeps. row forces a 720x1280 layout
 * so view holders exist. entry builds a ListEntry from the first free or premium row of the
 * wallpapers table. open starts WallpaperActivity and waits for its bitmap, and runAction clicks
 * and then waits for the progress layout to hide. The tests go from the category list to a
 * wallpaper, toggle favourites, set each screen, save to Pictures and unlock a premium item with a
 * rewarded ad.
 */
package selriren.ghettodope.wallpapers;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.WallpaperManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.provider.MediaStore;
import android.view.View;
import androidx.recyclerview.widget.RecyclerView;
import data.DatabaseHelper;
import java.util.function.BooleanSupplier;
import models.ListEntry;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.*;
import selriren.ghettodope.wallpapers.activities.*;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class CoreWallpaperTest {

    // Glide and WallpaperSetTask work off the main thread and post back to it
    static void await(BooleanSupplier done) throws InterruptedException {
        // Polls at most 250 times with 20 ms sleeps, about 5 s of wall time, and stops as soon as
        // done holds. The final assert fails the test if it never does.
        for (int i = 0; i < 250 && !done.getAsBoolean(); i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(20);
        }
        assertTrue(done.getAsBoolean());
    }

    static View row(RecyclerView list, int position, int id) {
        ShadowLooper.idleMainLooper();
        // A RecyclerView creates view holders only once it is laid out. Without this measure and
        // layout, findViewHolderForAdapterPosition returns null and the line below throws.
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 720, 1280);
        return list.findViewHolderForAdapterPosition(position).itemView.findViewById(id);
    }

    static ListEntry entry(boolean premium) {
        DatabaseHelper db = ((MainApplication) RuntimeEnvironment.getApplication()).databases.wallpaperDb;
        // premium is stored as 1 or 0, and the first matching row is used. If no row matches, the
        // getString calls throw.
        try (android.database.Cursor c = db.getReadableDatabase().rawQuery("SELECT url, name, previewUrl, categories FROM wallpapers WHERE premium = ?", new String[]{premium ? "1" : "0"})) {
            c.moveToFirst();
            return new ListEntry(c.getString(0), c.getString(1), c.getString(2), c.getString(3), premium);
        }
    }

    static WallpaperActivity open(Intent intent) throws InterruptedException {
        WallpaperActivity w = Robolectric.buildActivity(WallpaperActivity.class, intent).setup().get();
        // The activity counts as ready only when the bitmap is loaded and the progress overlay is
        // gone, so later clicks act on a loaded image.
        await(() -> w.loadedBitmap != null && w.progressLayout.getVisibility() == View.GONE);
        return w;
    }

    static WallpaperActivity open(ListEntry item) throws InterruptedException {
        return open(new Intent().putExtra("pojo", item));
    }

    // clicks a button and waits until the result message is shown
    static void runAction(WallpaperActivity w, View button) throws InterruptedException {
        button.performClick();
        await(() -> w.progressLayout.getVisibility() == View.GONE);
    }

    @Test
    public void galleryRowOpensCategoryListThenWallpaper() throws Exception {
        Robolectric.buildActivity(SplashActivity.class).create(); // fills the categories table
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.bottomNavigation.setSelectedItemId(R.id.nav_categories);
        row(main.categoriesView, 0, R.id.icon_like_area).performClick();
        Intent toCategory = shadowOf(main).getNextStartedActivity();
        String category = toCategory.getStringExtra("category");
        // The category extra must be the name of the first category.
        assertEquals(main.categories.get(0).name, category);

        MoreWallsActivity more = Robolectric.buildActivity(MoreWallsActivity.class, toCategory).setup().get();
        // The category screen must show exactly the count stored for that category, and every
        // entry's categories string must contain the name.
        assertEquals(main.categories.get(0).count, more.fragment.adapter.getItemCount());
        for (ListEntry e : more.fragment.wallpapers) {
            assertTrue(e.categories.contains(category));
        }
        row(more.fragment.recyclerView, 0, R.id.icon_like_area).performClick();
        Intent toWallpaper = shadowOf(more).getNextStartedActivity();
        WallpaperActivity w = open(toWallpaper);
        assertEquals(more.fragment.wallpapers.get(0).url, w.item.url);
        // assertSame requires the photo view to show the very bitmap object the activity loaded.
        assertSame(w.loadedBitmap, ((android.graphics.drawable.BitmapDrawable) w.photoView.getDrawable()).getBitmap());
    }

    @Test
    public void favouriteTogglePersistsAndFavouritesListDropsUnfavouredRow() throws Exception {
        ListEntry item = entry(false);
        // Uses setup without waiting for the image; the like click is checked on its own.
        WallpaperActivity w = Robolectric.buildActivity(WallpaperActivity.class, new Intent().putExtra("pojo", item)).setup().get();
        w.findViewById(R.id.likeButton).performClick();
        DatabaseHelper favs = w.favoriteStore.favoritesDb;
        assertTrue(favs.isFavorite(item.url));

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.bottomNavigation.setSelectedItemId(R.id.nav_favorites);
        assertEquals(1, main.favoriteAdapter.getItemCount());
        // Clicking the favourite icon in the favourites list must remove the favourite from the
        // database, drop the row and show the empty view.
        row((RecyclerView) main.findViewById(R.id.favoritesView), 0, R.id.item_favorite).performClick();
        assertFalse(favs.isFavorite(item.url));
        assertEquals(0, main.favoriteAdapter.getItemCount());
        assertEquals(View.VISIBLE, main.favoritesEmpty.getVisibility());
    }

    @Test
    public void setsHomeLockBothAndSavesToPictures() throws Exception {
        WallpaperActivity w = open(entry(false));
        ShadowWallpaperManager wm = shadowOf(WallpaperManager.getInstance(w));
        int[] options = {R.id.setHome, R.id.setLock, R.id.setBoth};
        // Row i says whether FLAG_SYSTEM and FLAG_LOCK must hold a bitmap after option i: setHome
        // sets only system, setLock only lock, and setBoth sets both.
        boolean[][] expected = {{true, false}, {false, true}, {true, true}};
        for (int i = 0; i < 3; i++) {
            // Clears the bitmaps from the previous round, so each check sees only the current
            // option.
            ShadowWallpaperManager.reset();
            w.findViewById(R.id.applyButton).performClick();
            // Each round the apply button opens a dialog, and the option is looked up in the
            // latest alert dialog.
            runAction(w, ShadowAlertDialog.getLatestAlertDialog().findViewById(options[i]));
            assertEquals(expected[i][0], wm.getBitmap(WallpaperManager.FLAG_SYSTEM) != null);
            assertEquals(expected[i][1], wm.getBitmap(WallpaperManager.FLAG_LOCK) != null);
            assertEquals("Wallpaper set", ShadowToast.getTextOfLatestToast());
        }

        ShadowContentResolver resolver = shadowOf(w.getContentResolver());
        runAction(w, w.findViewById(R.id.saveButton));
        // The first recorded insert must be the saved image: into external images, with the
        // Pictures relative path.
        ShadowContentResolver.InsertStatement insert = resolver.getInsertStatements().get(0);
        assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, insert.getUri());
        assertEquals("Pictures", insert.getContentValues().getAsString(MediaStore.Images.Media.RELATIVE_PATH));
        assertEquals("Saved to Pictures", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void lockedItemAppliesAfterRewardedAd() throws Exception {
        WallpaperActivity w = open(entry(true));
        // For a premium entry, apply first shows an offer dialog, and nothing is set yet.
        w.findViewById(R.id.applyButton).performClick();
        AlertDialog offer = ShadowAlertDialog.getLatestAlertDialog();
        assertNull(shadowOf(WallpaperManager.getInstance(w)).getBitmap(WallpaperManager.FLAG_SYSTEM));
        // Accepting the offer runs the rewarded ad. Idling delivers the reward, after which
        // applyRewardEarned is set and a separate apply dialog opens.
        offer.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(w.applyRewardEarned);
        AlertDialog apply = ShadowAlertDialog.getLatestAlertDialog();
        assertNotSame(offer, apply);
        runAction(w, apply.findViewById(R.id.setBoth));
        assertNotNull(shadowOf(WallpaperManager.getInstance(w)).getBitmap(WallpaperManager.FLAG_LOCK));
        assertTrue(w.previewAdShown);
    }

    @Test
    public void moreWallsWithoutCategoryFinishes() {
        // create alone is enough: with no category extra, the activity must already be finishing.
        assertTrue(Robolectric.buildActivity(MoreWallsActivity.class).create().get().isFinishing());
    }
}
