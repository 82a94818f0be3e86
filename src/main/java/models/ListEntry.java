/*
 * A Serializable row model shared by the bundled list, the favourites and the detail screen.
 */
package models;

import com.google.android.gms.ads.nativead.NativeAd;

import java.io.Serializable;

/**
 * One wallpaper of the bundled list (or a favourite), handed to WallpaperActivity as "pojo".
 * type: 0 a wallpaper row, -1 featured, -2 a native ad row (nativeAd), -3 a group row.
 */
public class ListEntry implements Serializable {

    public String url;
    public String name;
    public String previewUrl;
    public String categories;
    public boolean premium;
    public int type;
    /**
     * Being transient, the native ad is left out when the entry is serialized into an Intent
     * extra, so a received entry has nativeAd null.
     */
    public transient NativeAd nativeAd;

    /**
     * type is not set here and keeps the default 0, a wallpaper row.
     */
    public ListEntry(String url, String name, String previewUrl, String categories, boolean premium) {
        this.url = url;
        this.name = name;
        this.previewUrl = previewUrl;
        this.categories = categories;
        this.premium = premium;
    }
}
