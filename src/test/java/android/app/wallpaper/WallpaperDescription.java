package android.app.wallpaper;

/** API 36 type named by Robolectric 4.18's ShadowWallpaperManager; SDK 35's android-all lacks it. */
public final class WallpaperDescription {
}
