/*
 * Plain holder of shared objects: the fields are public, start as null and stay null until they
 * are assigned.
 */
package data;

import android.content.Context;

/** The app's databases, built by MainApplication.onCreate (DatabaseHelper each), and its context. */
public class AppServices {

    public DatabaseHelper categoryDb;
    public DatabaseHelper favoritesDb;
    public DatabaseHelper wallpaperDb;
    public Context context;
}
