/*
 * One class serves four SQLite files, using kind to choose the table that onCreate makes.
 * addWallpaper writes the wallpapers table, setFavorite and isFavorite use favs, and addCategory
 * writes categories. Each helper therefore works only on an instance whose kind created that
 * table. Databases open lazily through getWritableDatabase or getReadableDatabase, and onCreate
 * runs once, when the file is first created.
 */
package data;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import models.GalleryItem;
import models.ListEntry;

/**
 * The app's SQLite helper. kind 1 "myWalls2" (the old list, read once for its favourites),
 * 2 "itsCategories", 3 "itsWallpapers", 4 "000Fav" (favourites).
 */
public class DatabaseHelper extends SQLiteOpenHelper {

    /**
     * Read only by onCreate.
     */
    public final int kind;

    public DatabaseHelper(Context context, String name, SQLiteDatabase.CursorFactory factory, int version, int kind) {
        super(context, name, factory, version);
        this.kind = kind;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // Any kind other than 1, 2 or 3 creates the favs table.
        switch (kind) {
            case 1:
                // Same table name as kind 3 but with extra id and favorite columns; addWallpaper
                // sets neither of them.
                db.execSQL("CREATE TABLE wallpapers (id INTEGER PRIMARY KEY AUTOINCREMENT, url TEXT, previewUrl TEXT, name TEXT, categories TEXT, premium INTEGER, favorite INTEGER)");
                break;
            case 2:
                db.execSQL("CREATE TABLE categories (name TEXT, preview1 TEXT, preview2 TEXT, preview3 TEXT, count INTEGER)");
                break;
            case 3:
                db.execSQL("CREATE TABLE wallpapers (url TEXT, name TEXT, previewUrl TEXT, categories TEXT, premium INTEGER)");
                break;
            default:
                // url is the primary key, so a wallpaper appears in favs at most once.
                db.execSQL("CREATE TABLE favs (url TEXT PRIMARY KEY, previewUrl TEXT, name TEXT, categories TEXT, added INTEGER, premium INTEGER)");
                break;
        }
    }

    /**
     * Empty, so raising the version number changes no table.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /** Adds a wallpaper to the wallpapers table. */
    public void addWallpaper(ListEntry entry) {
        ContentValues values = new ContentValues();
        values.put("url", entry.url);
        values.put("name", entry.name);
        values.put("previewUrl", entry.previewUrl);
        values.put("categories", entry.categories);
        // The boolean is stored as 1 or 0, and the repository reads any non-zero value as true.
        values.put("premium", entry.premium ? 1 : 0);
        // insert reports a failed row through its return value, not through an exception.
        getWritableDatabase().insert("wallpapers", null, values);
    }

    /** Adds (fav true) or removes (fav false) a favourite. */
    public void setFavorite(ListEntry entry, boolean fav) {
        SQLiteDatabase db = getWritableDatabase();
        if (!fav) {
            db.delete("favs", "url=?", new String[]{entry.url});
            return;
        }
        ContentValues values = new ContentValues();
        values.put("url", entry.url);
        values.put("previewUrl", entry.previewUrl);
        values.put("name", entry.name);
        values.put("categories", entry.categories);
        // Time of adding in milliseconds; re-adding a favourite gives it a new time.
        values.put("added", System.currentTimeMillis());
        values.put("premium", entry.premium ? 1 : 0);
        // CONFLICT_REPLACE means that adding a url already in favs replaces that row instead of
        // failing. For example, a second add refreshes the name and the added time.
        db.insertWithOnConflict("favs", null, values, SQLiteDatabase.CONFLICT_REPLACE);
    }

    /** Whether the wallpaper with this url is a favourite. */
    public boolean isFavorite(String url) {
        // The cursor is closed by try-with-resources; a count above 0 means a row with that url
        // exists.
        try (Cursor cursor = getReadableDatabase().rawQuery("SELECT url FROM favs WHERE url=?", new String[]{url})) {
            return cursor.getCount() > 0;
        }
    }

    /** Adds a category row. */
    public void addCategory(GalleryItem item) {
        ContentValues values = new ContentValues();
        values.put("name", item.name);
        values.put("preview1", item.image1);
        values.put("preview2", item.image2);
        values.put("preview3", item.image3);
        values.put("count", item.count);
        // categories has no key, so adding the same name twice gives two rows.
        getWritableDatabase().insert("categories", null, values);
    }
}
