package app.ui;

import android.view.MenuItem;

import selriren.ghettodope.wallpapers.activities.MainActivity;

/**
 * Clears the search in {@link MainActivity} when the search view collapses.
 */

public final class SearchCollapseListener implements MenuItem.OnActionExpandListener {
	public final MainActivity activity;

	public SearchCollapseListener(MainActivity a) {
		activity = a;
	}

	@Override
	public final boolean onMenuItemActionCollapse(MenuItem item) {
		activity.clearSearch();
	    return true;
	}

	@Override
	public final boolean onMenuItemActionExpand(MenuItem item) {
		// Returning true lets the expand go ahead unchanged.
		return true;
	}
}
