package base;

/** Marks the screens AdLayoutListener serves (MainActivity, MoreWallsActivity, WallpaperActivity). */
public interface Host {
}
