/*
 * Keeps SearchActivity's wallpaper list in step with the search field. After every edit, the list
 * is emptied and refilled from the repository's search for the whole current text, and then the
 * adapter redraws everything.
 */
package ui;

import android.text.Editable;
import android.text.TextWatcher;

import selriren.ghettodope.wallpapers.activities.SearchActivity;

/** The search field of SearchActivity: the wallpaper grid follows the text as it is typed. */
public final class SearchTextWatcher implements TextWatcher {
    public final SearchActivity activity;

    public SearchTextWatcher(SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public final void afterTextChanged(Editable s) {
        // Clearing first stops results from piling up across keystrokes. An empty field still runs
        // a search.
        activity.wallpapers.clear();
        activity.wallpapers.addAll(activity.repository.search(s.toString()));
        activity.wallpaperAdapter.notifyDataSetChanged();
    }
}
