package data;

/** The app's databases, built by MainApplication.onCreate (DatabaseHelper each), and its context. */
public class AppServices {

    public Object categoryDb;
    public Object favoritesDb;
    public Object wallpaperDb;
    public Object context;
}
