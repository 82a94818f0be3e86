/*
 * Runs a full cold start against a local wallpaper API server, then walks every bottom-navigation
 * tab. start owns the server's lifetime and the system property the app reads. run follows the
 * chain of started activities through launch and idle. show dumps the visible texts through
 * collectTexts and writes a PNG through save. The test fails unless the chain ends on
 * MainActivity.
 */
package selriren.ghettodope.wallpapers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;
import java.util.concurrent.TimeUnit;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import server.WallpaperApiServer;

/**
 * The start command (README): runs the app in Robolectric the way Android starts it. The
 * Application is created first, then the MAIN/LAUNCHER activity; the splash timer runs and each
 * activity that is started is launched in turn. Prints the activity in front and the texts it
 * shows, and saves target/screenshots/start.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppStartTest {

    @Test
    public void start() throws Exception {
        // The wallpaper API's stand-in (stubs/server) on this machine; the app reads its base URL
        // from this setting when it first builds its ApiClient.
        WallpaperApiServer server = WallpaperApiServer.start(0);
        System.setProperty("wallpapers.api.url", server.url());
        System.out.println("[start] wallpaper API stand-in: " + server.url());
        try {
            run();
        } finally {
            // The finally stops the server even when an assertion in run fails, so the server
            // never outlives the test.
            server.stop();
        }
    }

    private void run() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        System.out.println("[start] application: " + app.getClass().getName());
        // setPackage limits the query to this app's own manifest. If several activities match,
        // only the first is launched.
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        List<ResolveInfo> found = app.getPackageManager().queryIntentActivities(launcher, 0);
        assertTrue("no MAIN/LAUNCHER activity in the manifest", !found.isEmpty());
        Activity front = launch(found.get(0).activityInfo.name, launcher);
        // The splash timer runs; each activity that is started is launched in turn.
        idle();
        // After each idle, the front activity's next started intent is launched and becomes the
        // new front. The loop ends when the front activity has started nothing more, for example
        // after the launcher activity hands over to MainActivity.
        for (Intent next; (next = shadowOf(front).getNextStartedActivity()) != null; idle()) {
            front = launch(next.getComponent().getClassName(), next);
        }
        System.out.println("[start] in front: " + front.getClass().getName());
        assertEquals("selriren.ghettodope.wallpapers.activities.MainActivity", front.getClass().getName());
        show(front, "start");
        // Each tab of the bottom navigation in turn, as a person would tap them.
        BottomNavigationView tabs = front.findViewById(R.id.bottomNavigation);
        // Starts at index 1 because item 0 is the tab selected at start, already saved as "start".
        // With four menu items, this saves start-tab1 to start-tab3.
        for (int i = 1; i < tabs.getMenu().size(); i++) {
            MenuItem tab = tabs.getMenu().getItem(i);
            tabs.setSelectedItemId(tab.getItemId());
            idle();
            System.out.println("[start] tab " + tab.getTitle() + ":");
            show(front, "start-tab" + i);
        }
    }

    /** Runs the main looper for a while, in real time too, so that HTTP answers arrive. */
    private static void idle() throws InterruptedException {
        // 20 rounds of 500 ms looper time plus a 50 ms real sleep. That gives 10 s of simulated
        // time and about 1 s of wall time for background HTTP threads to answer.
        for (int i = 0; i < 20; i++) {
            ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
            Thread.sleep(50);
        }
    }

    private static Activity launch(String className, Intent intent) throws Exception {
        System.out.println("[start] launching " + className);
        // setup runs create, start, postCreate, resume and visible, so the returned activity is
        // already laid out.
        return Robolectric.buildActivity(Class.forName(className).asSubclass(Activity.class), intent).setup().get();
    }

    private static void show(Activity activity, String name) throws Exception {
        View root = activity.getWindow().getDecorView();
        StringBuilder texts = new StringBuilder();
        collectTexts(root, texts);
        System.out.println("[start] texts: " + texts);
        System.out.println("[start] screenshot: " + save(root, name));
    }

    private static void collectTexts(View view, StringBuilder out) {
        // Hidden subtrees are skipped whole, so text in GONE or INVISIBLE views never appears.
        // Empty TextViews add nothing, and a separator goes only between two texts, as in "A | B".
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.append(out.length() > 0 ? " | " : "").append(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectTexts(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    private static File save(View root, String name) throws Exception {
        // The bitmap takes the decor view's current size. The view must already be laid out,
        // because a zero width or height makes createBitmap throw.
        Bitmap bmp = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        // Cross-fades start at their first draw: draw once, let them run, then draw the picture.
        root.draw(new Canvas(bmp));
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        root.draw(new Canvas(bmp));
        File out = new File("target/screenshots/" + name + ".png");
        // mkdirs creates target/screenshots on first use; a later run with the same name
        // overwrites the file.
        out.getParentFile().mkdirs();
        try (FileOutputStream fos = new FileOutputStream(out)) {
            // compress must report success, or the test fails instead of leaving a broken PNG.
            assertTrue(bmp.compress(Bitmap.CompressFormat.PNG, 100, fos));
        }
        return out;
    }
}
