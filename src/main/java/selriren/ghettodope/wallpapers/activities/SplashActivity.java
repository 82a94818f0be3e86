/*
 * Splash screen that, when its stored category version differs from 109, rebuilds the category
 * table from the bundled JSON asset, giving each category the count of wallpapers tagged with it.
 * It then makes a first call to openMainActivity and posts a delayed runnable on the main looper.
 * Because of the call counter, only the second call to openMainActivity starts MainActivity.
 */
package selriren.ghettodope.wallpapers.activities;

import data.AppServices;
import data.AssetJsonReader;
import data.DatabaseHelper;

import tasks.DeferredRunnable;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;
import androidx.preference.PreferenceManager;

import selriren.ghettodope.wallpapers.MainApplication;
import selriren.ghettodope.wallpapers.R;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import models.GalleryItem;

@SuppressLint("CustomSplashScreen")
public class SplashActivity extends AppCompatActivity {

    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    public final DeferredRunnable launchRunnable = new DeferredRunnable(this, 21);
    /**
     * Counts calls to openMainActivity; only the call made while it is 1 launches the next screen.
     */
    public int callCount = 0;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getDelegate().requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_splash_screen);
        AppServices databases = ((MainApplication) getApplication()).databases;
        SQLiteOpenHelper wallpaperDb = databases.wallpaperDb;
        Context context = databases.context;
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        // Rebuild the category table from the bundled asset when its version changes
        if (prefs.getInt("version_cat", 0) != 109) {
            DatabaseHelper categoryDb = databases.categoryDb;
            // Deletes every row first, so categories from an older asset version neither remain
            // nor duplicate.
            categoryDb.getWritableDatabase().delete("categories", null, null);
            try {
                String source = AssetJsonReader.readAsset(context, "categories");
                JSONArray categories = new JSONArray(source);
                for (int i = 0; i < categories.length(); i++) {
                    JSONObject category = categories.getJSONObject(i);
                    String name = category.getString("name");
                    String preview1 = category.getString("preview1");
                    String preview2 = category.getString("preview2");
                    String preview3 = category.getString("preview3");
                    // Wrapping the stored list in commas lets a name match at the start, middle or
                    // end; for example "a,b" becomes ",a,b," and matches "%,b,%".
                    String query = "SELECT count(*) FROM wallpapers WHERE ',' || categories || ',' LIKE ?";
                    SQLiteDatabase db = wallpaperDb.getWritableDatabase();
                    // The name must be one whole entry of the comma-separated categories. A % or _
                    // in a name acts as a wildcard.
                    Cursor cursor = db.rawQuery(query, new String[]{"%," + name + ",%"});
                    int count = 0;
                    // If the query returns no row, count stays 0.
                    if (cursor.moveToNext()) {
                        count = cursor.getInt(0);
                    }
                    cursor.close();
                    GalleryItem galleryItem = new GalleryItem(name, preview1, preview2, preview3, count);
                    categoryDb.addCategory(galleryItem);
                }
            } catch (JSONException e) {
                // A malformed entry ends the loop. Categories added before it remain, and the
                // version below is still saved, so the rebuild is not repeated.
                e.printStackTrace();
            }
            prefs.edit().putInt("version_cat", 109).apply();
        }
        // This first call only moves the counter from 0 to 1.
        openMainActivity();
        long delay = getResources().getInteger(R.integer.splashTimeout);
        // splashTimeout is read as milliseconds for postDelayed.
        mainHandler.postDelayed(launchRunnable, delay);
    }

    // Opens MainActivity on the second call
    public final void openMainActivity() {
        // Trace: the call at count 0 just increments it, the call at 1 opens MainActivity and
        // finishes this screen, and later calls do nothing.
        if (callCount == 1) {
            startActivity(new Intent(this, MainActivity.class));
            finish();
        }
        callCount++;
    }
}
