/*
 * A Serializable live-wallpaper model. getUrl returns url unchanged, possibly null, and
 * LiveWallpaperTask uses it as the download source.
 */
package selriren.ghettodope.wallpapers.models;

import java.io.Serializable;

/** A live wallpaper of the wallpaper API: a video URL with its preview and name. */
public class Wallpaper implements Serializable {

    public String name;
    public String url;
    public String preview;
    public String category;

    public String getUrl() {
        return url;
    }
}
