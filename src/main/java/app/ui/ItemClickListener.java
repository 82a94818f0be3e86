package app.ui;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import data.DatabaseHelper;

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
    	// The types of source and extra depend on kind. 1 is ContentAdapter with GalleryItem, 0 is
    	// WallpaperActivity with ImageView, any other is ItemAdapter with ListEntry.
    	switch (kind) {
		case 1:
			 ContentAdapter a2 = (ContentAdapter) source;
		      Intent intent2 = new Intent(a2.context, MoreWallsActivity.class);
		      intent2.putExtra("category", ((GalleryItem) extra).name);
		      a2.context.startActivity(intent2);
			break;

        case 0:
        	  WallpaperActivity a3 = (WallpaperActivity) source;
        	    ImageView like = (ImageView) extra;
        	    // Toggles the favourite state, then sets the icon to match the value just written.
        	    if (((DatabaseHelper) a3.favoriteStore.favoritesDb).isFavorite(a3.item.url)) {
        	      ((DatabaseHelper) a3.favoriteStore.favoritesDb).setFavorite(a3.item, false);
        	      like.setImageResource(R.drawable.ic_action_not_fave);
        	    } else {
        	      ((DatabaseHelper) a3.favoriteStore.favoritesDb).setFavorite(a3.item, true);
        	      like.setImageResource(R.drawable.ic_action_fave);
        	    }
			 break;
		default:
			ItemAdapter a = ((ItemAdapter) source);
		      Intent intent = new Intent(a.context, WallpaperActivity.class);
		      intent.putExtra("pojo",((  ListEntry) extra));
		      a.context.startActivity(intent);
			break;
		}
    }
}
