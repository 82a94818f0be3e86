package selriren.ghettodope.wallpapers;

import K2.E0_2;

import V0.i_2;

import ads.AppOpenAdManager;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.C_2;
import androidx.lifecycle.d_2;
import androidx.lifecycle.r_2;

import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.internal.ads.Gn;
import com.onesignal.user.internal.h_2;

import j.q_2;

import j5.c_2;

import java.util.ArrayList;

import listeners.AdsInitListener;

import models.ListEntry;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Registers itself as its own activity lifecycle callback in onCreate, so currentActivity follows
 * the last started activity. onStart(r_2) then shows the app-open ad on that activity.
 */
public class MainApplication extends Application implements Application.ActivityLifecycleCallbacks, d_2 {

    public i_2 databases;
    public int spanCount,columnCount;
    public Activity currentActivity;
    public AppOpenAdManager appOpenManager;
    @Override
    public void onCreate() {
        super.onCreate();
        registerActivityLifecycleCallbacks(this);
        columnCount = getResources().getInteger(R.integer.columns);
        // Two fewer than the columns resource, e.g. 4 columns gives a spanCount of 2. A resource
        // value below 3 gives zero or less.
        spanCount = columnCount-2;

        // Applies the current mode first. A saved theme below can override it.
        q_2.k(q_2.p);
        String[] theme = getResources().getStringArray(R.array.theme);
        SharedPreferences sharedPreferences = getSharedPreferences(E0_2.a(this),MODE_PRIVATE);
        String lastTheme = sharedPreferences.getString("theme",null);
        // The saved string is matched by position against R.array.theme, so that array needs at
        // least four entries. A value that matches none of them leaves the mode from the earlier
        // call.
        if (lastTheme!=null){
            if (lastTheme.equals(theme[0])){
                q_2.k(1);
            }
            else{
                if (lastTheme.equals(theme[1])){
                    q_2.k(2);
                } else{
                    if (lastTheme.equals(theme[2])){
                        q_2.k(-1);
                    }
                    else{
                        if (lastTheme.equals(theme[3])){
                            q_2.k(3);
                        }
                    }
                }
            }
        }
        else{
            q_2.k(q_2.p);
        }


        //initiating the category database
        Gn categories = new Gn(this,"itsCategories",null,1,2);
        Gn favsDatabase = new Gn(this,"000Fav",null,1,4);
        i_2 databaseHolder = new i_2();
        databaseHolder.o = categories;
        databaseHolder.p = favsDatabase;
        databaseHolder.r = this;
        Gn wallDatabase = new Gn(this,"itsWallpapers",null,1,3);
        databaseHolder.q = wallDatabase;

        SharedPreferences pref = getSharedPreferences(E0_2.a(this), Context.MODE_PRIVATE);
        // The migration runs once for each vCode. If an uncaught exception escapes before the
        // version is stored, it runs again on the next launch.
        int vCode = 109;
        int lastCode = pref.getInt("version",0);
        if (lastCode!=vCode){

            SQLiteDatabase database = wallDatabase.getWritableDatabase();
            // Empties the table first so that reloading the list does not leave duplicate rows.
            database.delete("wallpapers", null, null);
            try {
                database.delete("categories",null,null);
                database.rawQuery("DROP TABLE IF EXISTS categories",null).close();
            }catch (Exception e){e.printStackTrace();}
            try {
                // A missing url, name, previewUrl or categories field throws and stops the loop.
                // Entries inserted before that point stay in the table. A missing premium field
                // counts as false.
                String lastWalls = A3.b_2.n(this, "wallpapers");
                JSONArray array = new JSONArray(lastWalls);
                for (int i = 0; i < array.length(); i++){
                    JSONObject object = array.getJSONObject(i);
                    wallDatabase.c(new ListEntry(object.getString("url"),object.getString("name"),object.getString("previewUrl"),object.getString("categories"),object.optBoolean("premium",false)));
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }

            Gn oldDatabase = new Gn(this,"myWalls2",null,1,1);
            SQLiteDatabase datab = oldDatabase.getWritableDatabase();
            try {

                // Columns are read by position: 1 url, 3 name, 2 previewUrl, 4 categories, and 5
                // nonzero for premium. Any exception skips the remaining rows and the drop.
                Cursor cursor = datab.rawQuery("SELECT * FROM wallpapers WHERE favorite=1",null);
                while (cursor.moveToNext()){

                    favsDatabase.p(new ListEntry(cursor.getString(1),cursor.getString(3)
                            ,cursor.getString(2),cursor.getString(4),cursor.getInt(5)!=0),true);
                }
                cursor.close();

                datab.delete("wallpapers",null,null);
                datab.rawQuery("DROP TABLE IF EXISTS wallpapers",null).close();
            }catch (Exception ignored){}
            oldDatabase.close();


            SQLiteDatabase favsDB = favsDatabase.getWritableDatabase();
            ArrayList<ListEntry> faveNewDB = new ArrayList<>();
            // Every favourite is read into a list and the cursor is closed before anything is
            // written through favsDatabase.
            Cursor query = favsDB.rawQuery("SELECT * FROM favs",null);
            while (query.moveToNext()){

                faveNewDB.add(new ListEntry(query.getString(0),query.getString(2)
                        ,query.getString(1),query.getString(3),query.getInt(5)!=0));
            }
            query.close();
            for (ListEntry faveItem: faveNewDB) {
                String url = faveItem.url;
                SQLiteDatabase ndWalls = wallDatabase.getWritableDatabase();
                Cursor q = ndWalls.rawQuery("SELECT * FROM wallpapers WHERE url=?",new String[]{url});
                boolean exist = q.getCount()>0;
                q.close();
                // Only favourites whose url is missing from the freshly loaded wallpapers table
                // are passed to p with false.
                if (!exist){
                    favsDatabase.p(faveItem,false);
                }

            }

            // Stored only after all the migration steps above have run.
            pref.edit().putInt("version",vCode).apply();
        }

        // Assigned only after the migration, so any reader sees the already migrated databases.
        databases = databaseHolder;
        MobileAds.a(this, new AdsInitListener(0));

        C_2.w.t.a(this);
        appOpenManager = new AppOpenAdManager(getString(R.string.ad_open_id), new i0.a_2(this, 25));


        M4.b_2.a().getDebug().setLogLevel(c_2.VERBOSE);
        M4.b_2.a().initWithContext(this, "YOUR_ONESIGNAL_APP_ID");
        ((h_2)(M4.b_2.a().getUser())).getPushSubscription().optIn();

    }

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

    @Override
    public void onStart(r_2 owner) {
        // currentActivity stays null until an activity starts while no ad is showing.
        appOpenManager.showAdIfAvailable(currentActivity);
    }

    @Override
    public void a(r_2 owner) {

    }

    @Override
    public void b(@NonNull r_2 owner) {

    }

    @Override
    public void f(@NonNull r_2 owner) {

    }

    @Override
    public void onStop(@NonNull r_2 owner) {

    }

    @Override
    public void onDestroy(@NonNull r_2 owner) {

    }
}
