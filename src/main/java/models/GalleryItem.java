/*
 * A plain mutable holder filled from one row of the categories table. The three image fields come
 * from columns preview1 to preview3, and count from count.
 */
package models;

/** A category of the gallery: its name, three preview images and its wallpaper count. */
public class GalleryItem {

    public String name;
    public String image1;
    public String image2;
    public String image3;
    public int count;

    public GalleryItem(String name, String image1, String image2, String image3, int count) {
        this.name = name;
        this.image1 = image1;
        this.image2 = image2;
        this.image3 = image3;
        this.count = count;
    }
}
