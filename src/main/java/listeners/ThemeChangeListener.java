/*
 * Turns the value chosen in a list preference into an AppCompat night mode by comparing it with
 * the theme array in order. The mode is set for the whole process.
 */
package listeners;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.preference.Preference;

import selriren.ghettodope.wallpapers.activities.SettingsActivity;

/**
 * Kind 11: applies the theme picked in the "theme" list. The new value's position in theme gives
 * the night mode, as in MainApplication: 0 light, 1 dark, 2 follow system, 3 battery saver.
 * Returning true lets the list save the value.
 */
public final class ThemeChangeListener implements Preference.OnPreferenceChangeListener {
    public final SettingsActivity.SettingsFragment fragment;
    public final int kind;
    public final String[] theme;

    public ThemeChangeListener(SettingsActivity.SettingsFragment fragment, int kind, String[] theme) {
        this.fragment = fragment;
        this.kind = kind;
        this.theme = theme;
    }

    @Override
    public final boolean onPreferenceChange(Preference preference, Object newValue) {
        // equals is called on the array entry, so a null newValue matches nothing. A value that
        // misses the first three entries is compared with theme[3], so the array needs at least
        // four entries.
        if (theme[0].equals(newValue)) {
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
        } else if (theme[1].equals(newValue)) {
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES);
        } else if (theme[2].equals(newValue)) {
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM);
        } else if (theme[3].equals(newValue)) {
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_AUTO_BATTERY);
        }
        // Returns true even when nothing matched, so an unknown value is still saved while the
        // night mode stays as it was.
        return true;
    }
}
