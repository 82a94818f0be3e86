/*
 * Toggles whether the tapped list entry is a favorite. It reads the current state from the
 * favorites database at click time rather than from the icon. When the adapter is in mode 3, an
 * entry that is no longer a favorite is removed from the list and the callback's host is told;
 * otherwise the heart icon is swapped to match the new state.
 */
package app.ui.adapters;

import data.AppServices;
import data.DatabaseHelper;

import android.view.View;
import android.widget.ImageView;

import callbacks.FavoritesCallback;

import java.util.List;

import models.ListEntry;

import selriren.ghettodope.wallpapers.R;

public final class FavoriteClickListener implements View.OnClickListener {
    public final ItemAdapter itemAdapter;
    public final String key;
    /**
     * Adapter index captured at bind time; it stays correct only as long as the adapter rebinds
     * rows after a removal.
     */
    public final int position;
    public final ImageView favoriteButton;

    public FavoriteClickListener(ItemAdapter adapter, String key, int position, ImageView favoriteButton) {
        this.itemAdapter = adapter;
        this.key = key;
        this.position = position;
        this.favoriteButton = favoriteButton;
    }

    @Override
    public final void onClick(View v) {
        AppServices databases = itemAdapter.databases;
        boolean isFavorite = databases.favoritesDb.isFavorite(key);
        DatabaseHelper favorites = databases.favoritesDb;
        List items = itemAdapter.items;
        int favoriteRes;
        if (isFavorite) {
            favorites.setFavorite((ListEntry) items.get(position), false);
            if (itemAdapter.mode == 3) {
                // In this mode an item that is no longer a favorite leaves the list
                items.remove(position);
                itemAdapter.notifyItemRemoved(position);
                // Rebinds the rows from the removed index onward so that their listeners capture
                // their new, shifted positions.
                itemAdapter.notifyItemRangeChanged(position, items.size());
                FavoritesCallback favoritesCallback = itemAdapter.favoritesCallback;
                if (favoritesCallback != null) {
                    favoritesCallback.host.onItemRemoved();
                }
                return;
            }
            favoriteRes = R.drawable.ic_heart_stroke;
        } else {
            favorites.setFavorite((ListEntry) items.get(position), true);
            favoriteRes = R.drawable.ic_heart_fill_opaque;
        }
        this.favoriteButton.setImageResource(favoriteRes);
    }
}
