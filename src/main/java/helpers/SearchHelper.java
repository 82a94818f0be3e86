/*
 * Derives SearchActivity's tag list from the categories text of its wallpapers.
 */
package helpers;

import java.util.ArrayList;
import java.util.LinkedHashSet;

import models.ListEntry;

import selriren.ghettodope.wallpapers.activities.SearchActivity;

/** What SearchActivity needs besides its lists: the tags of its tag grid. */
public final class SearchHelper {
    public final SearchActivity activity;

    public SearchHelper(SearchActivity activity) {
        this.activity = activity;
    }

    /** The category names of the wallpapers ("Nature,Animals" gives two), each once, in order. */
    public ArrayList<String> getTags(ArrayList wallpapers) {
        // LinkedHashSet drops repeats but keeps first-seen order. For example, "Nature,Animals"
        // followed by "Animals, Sea" gives Nature, Animals, Sea.
        LinkedHashSet<String> tags = new LinkedHashSet<>();
        for (Object wallpaper : wallpapers) {
            for (String category : ((ListEntry) wallpaper).categories.split(",")) {
                // trim makes "Animals" and " Animals" the same tag.
                tags.add(category.trim());
            }
        }
        return new ArrayList<>(tags);
    }
}
