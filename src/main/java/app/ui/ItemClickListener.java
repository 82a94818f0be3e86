/*
 * Dispatches clicks by kind: 1 opens a category list from a ContentAdapter, 0 toggles the current
 * wallpaper's favorite state in WallpaperActivity, and any other value opens a wallpaper from an
 * ItemAdapter. source and extra must match the types that kind expects, or the casts fail.
 */
package app.ui;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import selriren.ghettodope.wallpapers.R;
import selriren.ghettodope.wallpapers.activities.MoreWallsActivity;
import selriren.ghettodope.wallpapers.activities.WallpaperActivity;

import app.ui.adapters.ContentAdapter;
import app.ui.adapters.ItemAdapter;

import models.GalleryItem;
import models.ListEntry;

public final class ItemClickListener implements View.OnClickListener {
    public final Object extra;
    public final Object source;
    public final int kind;
    public ItemClickListener(Object source, int kind, Object extra) {
        this.kind = kind;
        this.source = source;
        this.extra = extra;
    }

    @Override
    public final void onClick(final View v) {
    	switch (kind) {
		case 1:
			 ContentAdapter contentAdapter = (ContentAdapter) source;
		      Intent categoryIntent = new Intent(contentAdapter.context, MoreWallsActivity.class);
		      // MoreWallsActivity receives the GalleryItem's name under the "category" key.
		      categoryIntent.putExtra("category", ((GalleryItem) extra).name);
		      contentAdapter.context.startActivity(categoryIntent);
			break;

        case 0:
        	  WallpaperActivity wallpaperActivity = (WallpaperActivity) source;
        	    ImageView like = (ImageView) extra;
        	    // Favorite state is keyed by the item's url, and the icon is switched to match the
        	    // new state.
        	    if (wallpaperActivity.favoriteStore.favoritesDb.isFavorite(wallpaperActivity.item.url)) {
        	      wallpaperActivity.favoriteStore.favoritesDb.setFavorite(wallpaperActivity.item, false);
        	      like.setImageResource(R.drawable.ic_action_not_fave);
        	    } else {
        	      wallpaperActivity.favoriteStore.favoritesDb.setFavorite(wallpaperActivity.item, true);
        	      like.setImageResource(R.drawable.ic_action_fave);
        	    }
			 break;
		default:
			ItemAdapter itemAdapter = ((ItemAdapter) source);
		      Intent wallpaperIntent = new Intent(itemAdapter.context, WallpaperActivity.class);
		      // The whole ListEntry is passed under the "pojo" key for WallpaperActivity to read.
		      wallpaperIntent.putExtra("pojo",((  ListEntry) extra));
		      itemAdapter.context.startActivity(wallpaperIntent);
			break;
		}
    }
}
