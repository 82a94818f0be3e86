/*
 * Sets up process-wide state at startup: it applies the saved night mode, then builds the three
 * DatabaseHelper instances held in AppServices. When the stored "version" preference differs from
 * vCode, it reloads the wallpaper table from the bundled asset and copies favorites out of the
 * myWalls2 database. It then unmarks any favorite whose url is not among the reloaded wallpapers.
 * Only after that are databases and repository published and the ad and push services started.
 * currentActivity is written by onActivityStarted and read by the process-level onStart, which
 * hands it to appOpenManager.
 */
package selriren.ghettodope.wallpapers;

import data.AppServices;
import data.AssetJsonReader;
import data.DatabaseHelper;
import data.WallpaperRepository;

import app.ads.AppOpenAdManager;

import browser.Holder;

import common.ApiClient;

import android.app.Activity;
import android.app.Application;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ProcessLifecycleOwner;
import androidx.preference.PreferenceManager;

import com.google.android.gms.ads.MobileAds;
import com.onesignal.OneSignal;
import com.onesignal.debug.LogLevel;

import java.util.ArrayList;

import listeners.AdsInitListener;

import models.ListEntry;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Registers itself as its own activity lifecycle callback in onCreate, so currentActivity follows
 * the last started activity. onStart(LifecycleOwner) then shows the app-open ad on that activity.
 */
public class MainApplication extends Application implements Application.ActivityLifecycleCallbacks, DefaultLifecycleObserver {

    public static ApiClient apiClient;
    public WallpaperRepository repository;
    public AppServices databases;
    /**
     * Both come from R.integer.columns; spanCount is always two less, so a value of 4 gives
     * columnCount 4 and spanCount 2.
     */
    public int spanCount,columnCount;
    public Activity currentActivity;
    public AppOpenAdManager appOpenManager;
    @Override
    public void onCreate() {
        super.onCreate();
        registerActivityLifecycleCallbacks(this);
        columnCount = getResources().getInteger(R.integer.columns);
        spanCount = columnCount-2;

        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.getDefaultNightMode());
        String[] theme = getResources().getStringArray(R.array.theme);
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);
        // Null means no theme was ever saved, and the else branch keeps the current default.
        String lastTheme = sharedPreferences.getString("theme",null);
        if (lastTheme!=null){
            // Saved values are matched by position in R.array.theme: 0 is MODE_NIGHT_NO, 1 is
            // MODE_NIGHT_YES, 2 is FOLLOW_SYSTEM and 3 is AUTO_BATTERY. A value matching none
            // leaves the mode as it was. Reaching index 3 needs the array to hold at least four
            // entries.
            if (lastTheme.equals(theme[0])){
                AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
            }
            else{
                if (lastTheme.equals(theme[1])){
                    AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES);
                } else{
                    if (lastTheme.equals(theme[2])){
                        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM);
                    }
                    else{
                        if (lastTheme.equals(theme[3])){
                            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_AUTO_BATTERY);
                        }
                    }
                }
            }
        }
        else{
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.getDefaultNightMode());
        }


        //initiating the category database
        DatabaseHelper categories = new DatabaseHelper(this,"itsCategories",null,1,2);
        DatabaseHelper favsDatabase = new DatabaseHelper(this,"000Fav",null,1,4);
        // The holder is filled here but assigned to databases only after the version migration
        // below has run.
        AppServices databaseHolder = new AppServices();
        databaseHolder.categoryDb = categories;
        databaseHolder.favoritesDb = favsDatabase;
        databaseHolder.context = this;
        DatabaseHelper wallDatabase = new DatabaseHelper(this,"itsWallpapers",null,1,3);
        databaseHolder.wallpaperDb = wallDatabase;

        SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(this);
        int vCode = 109;
        int lastCode = pref.getInt("version",0);
        // On a fresh install lastCode is 0, so this block runs. Because "version" is written only
        // at the end of the block, an exception that escapes it leaves the old value, and the
        // block runs again on the next launch.
        if (lastCode!=vCode){

            SQLiteDatabase database = wallDatabase.getWritableDatabase();
            // Emptying the table first makes the asset import replace rows instead of adding
            // duplicates.
            database.delete("wallpapers", null, null);
            // Any exception here, such as from a categories table that does not exist, is printed
            // and the migration goes on.
            try {
                database.delete("categories",null,null);
                database.execSQL("DROP TABLE IF EXISTS categories");
            }catch (Exception e){e.printStackTrace();}
            try {
                // The asset must be a JSON array of objects with string fields url, name,
                // previewUrl and categories; premium is optional and defaults to false. A
                // JSONException stops the loop, and rows already added stay.
                String wallpapersJson = AssetJsonReader.readAsset(this, "wallpapers");
                JSONArray array = new JSONArray(wallpapersJson);
                for (int i = 0; i < array.length(); i++){
                    JSONObject object = array.getJSONObject(i);
                    wallDatabase.addWallpaper(new ListEntry(object.getString("url"),object.getString("name"),object.getString("previewUrl"),object.getString("categories"),object.optBoolean("premium",false)));
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }

            // By position, legacy columns 1, 3, 2, 4 and 5 feed the ListEntry arguments in the
            // same order used above: url, name, previewUrl, categories, and premium as nonzero.
            // Any failure, for example a missing wallpapers table, is swallowed, and no copy
            // happens.
            DatabaseHelper oldDatabase = new DatabaseHelper(this,"myWalls2",null,1,1);
            SQLiteDatabase oldDb = oldDatabase.getWritableDatabase();
            try {

                Cursor cursor = oldDb.rawQuery("SELECT * FROM wallpapers WHERE favorite=1",null);
                while (cursor.moveToNext()){

                    favsDatabase.setFavorite(new ListEntry(cursor.getString(1),cursor.getString(3)
                            ,cursor.getString(2),cursor.getString(4),cursor.getInt(5)!=0),true);
                }
                cursor.close();

                oldDb.delete("wallpapers",null,null);
                oldDb.execSQL("DROP TABLE IF EXISTS wallpapers");
            }catch (Exception ignored){}
            // The legacy helper is used only for this one-off copy and is not kept.
            oldDatabase.close();


            SQLiteDatabase favsDB = favsDatabase.getWritableDatabase();
            ArrayList<ListEntry> savedFavorites = new ArrayList<>();
            // Rows are gathered into a list and the cursor closed before any favorite is changed
            // below. Here the url comes from column 0, and column 4 is not read.
            Cursor query = favsDB.rawQuery("SELECT * FROM favs",null);
            while (query.moveToNext()){

                savedFavorites.add(new ListEntry(query.getString(0),query.getString(2)
                        ,query.getString(1),query.getString(3),query.getInt(5)!=0));
            }
            query.close();
            for (ListEntry faveItem: savedFavorites) {
                String url = faveItem.url;
                SQLiteDatabase wallpapersDb = wallDatabase.getWritableDatabase();
                // This checks against the freshly reloaded wallpaper table, so a favorite survives
                // only if its url is still shipped in the asset.
                Cursor match = wallpapersDb.rawQuery("SELECT * FROM wallpapers WHERE url=?",new String[]{url});
                boolean exist = match.getCount()>0;
                match.close();
                if (!exist){
                    favsDatabase.setFavorite(faveItem,false);
                }

            }

            // apply() writes asynchronously. It is reached only when every step above completed
            // without an uncaught exception.
            pref.edit().putInt("version",vCode).apply();
        }

        databases = databaseHolder;
        repository = new WallpaperRepository(wallDatabase);
        MobileAds.initialize(this, new AdsInitListener(0));

        // The ad unit id comes from resources. From here on, onActivityStarted and onStart can use
        // appOpenManager.
        appOpenManager = new AppOpenAdManager(getString(R.string.ad_open_id), new Holder(this, 25));
        // Observed only once appOpenManager exists, as onStart uses it.
        ProcessLifecycleOwner.get().getLifecycle().addObserver(this);


        OneSignal.getDebug().setLogLevel(LogLevel.VERBOSE);
        OneSignal.initWithContext(this, "YOUR_ONESIGNAL_APP_ID");
        // This opts the current user into push notifications on every launch, not just the first.
        OneSignal.getUser().getPushSubscription().optIn();

    }

    /**
     * This and the other empty overrides exist only to satisfy the two callback interfaces.
     */
    @Override
    public void onActivityCreated(@NonNull Activity activity, @Nullable Bundle savedInstanceState) {

    }

    @Override
    public void onActivityStarted(@NonNull Activity activity) {
        // Updating the currentActivity only when an ad is not showing.
        if (!appOpenManager.isShowingAd) {
            currentActivity = activity;
        }
    }

    @Override
    public void onActivityResumed(@NonNull Activity activity) {

    }

    @Override
    public void onActivityPaused(@NonNull Activity activity) {

    }

    @Override
    public void onActivityStopped(@NonNull Activity activity) {

    }

    @Override
    public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle outState) {

    }

    @Override
    public void onActivityDestroyed(@NonNull Activity activity) {

    }

    /**
     * ProcessLifecycleOwner fires this when the app comes to the foreground, not on each activity
     * change. The ad is shown on whichever activity was last recorded by onActivityStarted.
     */
    @Override
    public void onStart(@NonNull LifecycleOwner owner) {
        appOpenManager.showAdIfAvailable(currentActivity);
    }

    @Override
    public void onCreate(@NonNull LifecycleOwner owner) {

    }

    @Override
    public void onResume(@NonNull LifecycleOwner owner) {

    }

    @Override
    public void onPause(@NonNull LifecycleOwner owner) {

    }

    @Override
    public void onStop(@NonNull LifecycleOwner owner) {

    }

    @Override
    public void onDestroy(@NonNull LifecycleOwner owner) {

    }
}
