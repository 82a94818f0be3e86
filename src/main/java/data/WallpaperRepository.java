/*
 * Queries the bundled wallpapers table and turns each row into a ListEntry. search matches free
 * text, and getPage builds a filtered, paged WHERE clause. Both go through read, which keeps rowid
 * order. fetchWallpapers only wraps getPage for callers that take a FetchCallback, with
 * premiumOnly off.
 */
package data;

import android.database.Cursor;


import java.util.ArrayList;

import models.ContentType;
import models.ListEntry;

import ui.FetchCallback;

/**
 * The bundled wallpapers (itsWallpapers, table wallpapers), read page by page or searched.
 */
public class WallpaperRepository {

    public static final int PAGE_SIZE = 10;

    public final DatabaseHelper wallpaperDb;

    public WallpaperRepository(DatabaseHelper wallpaperDb) {
        this.wallpaperDb = wallpaperDb;
    }

    /** Wallpapers whose name or categories contain the text; "" gives all of them. */
    public ArrayList<ListEntry> search(String query) {
        // A % on both sides matches the text anywhere, and SQLite's LIKE ignores ASCII case, so
        // "nat" finds "Nature".
        String like = "%" + query + "%";
        return read("SELECT url, name, previewUrl, categories, premium FROM wallpapers"
                + " WHERE name LIKE ? OR categories LIKE ? ORDER BY rowid", new String[]{like, like});
    }

    /**
     * Page (from 1) of PAGE_SIZE wallpapers: type null = all, CATEGORY = categories hold name,
     * TAG = name or categories contain name. Empty past the end.
     */
    public ArrayList<ListEntry> getPage(int page, ContentType type, String name, boolean premiumOnly) {
        ArrayList<String> args = new ArrayList<>();
        // "1" is an always-true start, so every later filter can be appended with AND.
        String where = premiumOnly ? "premium != 0" : "1";
        if (type == ContentType.CATEGORY) {
            where += " AND ',' || categories || ',' LIKE ?";
            // Commas around both the column and the name make only whole entries match. For
            // example, with categories "Nature,Animals", the name "Nature" matches
            // ",Nature,Animals," but "Nat" does not.
            args.add("%," + name + ",%");
        } else if (type == ContentType.TAG) {
            where += " AND (name LIKE ? OR categories LIKE ?)";
            // TAG matches substrings instead, so "Nat" finds Nature in either the name or the
            // categories.
            args.add("%" + name + "%");
            args.add("%" + name + "%");
        }
        args.add(String.valueOf(PAGE_SIZE));
        // These two are added last to fill the final two placeholders. For example, page 3 gives
        // LIMIT 10 OFFSET 20, which is rows 21 to 30.
        args.add(String.valueOf((page - 1) * PAGE_SIZE));
        return read("SELECT url, name, previewUrl, categories, premium FROM wallpapers WHERE " + where
                + " ORDER BY rowid LIMIT ? OFFSET ?", args.toArray(new String[0]));
    }

    public void fetchWallpapers(int page, ContentType type, String name, FetchCallback callback) {
        // Runs the query on the calling thread and calls back before returning.
        callback.onResult(getPage(page, type, name, false));
    }

    private ArrayList<ListEntry> read(String sql, String[] args) {
        ArrayList<ListEntry> result = new ArrayList<>();
        try (Cursor cursor = wallpaperDb.getReadableDatabase().rawQuery(sql, args)) {
            while (cursor.moveToNext()) {
                // Columns are read by position, in the order of the SELECT lists: url, name,
                // previewUrl, categories, premium. Any non-zero premium counts as true.
                result.add(new ListEntry(cursor.getString(0), cursor.getString(1), cursor.getString(2),
                        cursor.getString(3), cursor.getInt(4) != 0));
            }
        }
        return result;
    }
}
