/*
 * Only carries a reference to the MainActivity it reports to; it has no methods of its own.
 */
package callbacks;

import selriren.ghettodope.wallpapers.activities.MainActivity;

/** Set on the favourites ItemAdapter (mode 3): tells the host screen that a row was removed. */
public class FavoritesCallback {
    public final MainActivity host;

    public FavoritesCallback(MainActivity host) {
        this.host = host;
    }
}
