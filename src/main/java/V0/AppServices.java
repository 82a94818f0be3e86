package V0;

/** The app's databases, built by MainApplication.onCreate (all Gn helpers), and its context. */
public class AppServices {

    public Object categoryDb;
    public Object favoritesDb;
    public Object wallpaperDb;
    public Object context;
}
