/*
 * Hosts SettingsFragment in group_frame and wires the toolbar's navigation and the privacy card to
 * listeners. The fragment inflates the preference screen and fills the "theme" list with labels
 * and values chosen by API level. It then preselects the entry that matches the current night mode
 * and hands later changes, together with the theme array, to ThemeChangeListener.
 */
package selriren.ghettodope.wallpapers.activities;

import android.os.Build;
import android.os.Bundle;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.preference.ListPreference;
import androidx.preference.PreferenceFragmentCompat;

import listeners.PrivacyClickListener;
import listeners.ThemeChangeListener;

import ui.NavigationClickListener;

import selriren.ghettodope.wallpapers.R;

public class SettingsActivity extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings_2);

        // On recreation, such as after rotation, this replaces the restored fragment with a new
        // one. commit() applies the change asynchronously.
        getSupportFragmentManager().beginTransaction().replace(R.id.group_frame, new SettingsFragment()).commit();

        // The support action bar is null unless the theme or a setSupportActionBar call provides
        // one, so the up arrow is set only when it exists.
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
        Toolbar toolbar = findViewById(R.id.feedBack_layout);
        // Toolbar back navigation is handled by NavigationClickListener with 5, and the privacy
        // card by PrivacyClickListener with 8.
        toolbar.setNavigationOnClickListener(new NavigationClickListener(this, 5));
        CardView privacyCard = findViewById(R.id.privacy_card);
        privacyCard.setOnClickListener(new PrivacyClickListener(this,8));
    }

    /**
     * A fragment must be a public static class so the framework can recreate it after a
     * configuration change.
     */
    public static class SettingsFragment extends PreferenceFragmentCompat {

        @Override
        public void onCreatePreferences(Bundle savedInstanceState, String rootKey) {

            // A null rootKey keeps the whole inflated screen. Any other key must name a
            // PreferenceScreen, or an IllegalArgumentException is thrown.
            setPreferencesFromResource(R.xml.fragment_preference, rootKey);
            String[] theme = getResources().getStringArray(R.array.theme);
            String[] legacyThemeValues = getResources().getStringArray(R.array.theme_values_10);
            // On API 29 and later the list uses themeLabels with theme, otherwise legacyThemeLabels
            // with legacyThemeValues. theme is the array MainApplication matches saved values against.
            String[] legacyThemeLabels = getResources().getStringArray(R.array.theme_values);
            String[] themeLabels = getResources().getStringArray(R.array.theme_values_key);

            // findPreference returns null if fragment_preference has no "theme" key, and the calls
            // below then throw.
            ListPreference preference = findPreference("theme");
            if (Build.VERSION.SDK_INT>= Build.VERSION_CODES.Q){
                preference.setEntries(themeLabels);
                preference.setEntryValues(theme);
            }
            else{
                preference.setEntries(legacyThemeLabels);
                preference.setEntryValues(legacyThemeValues);
            }
            int nightMode = AppCompatDelegate.getDefaultNightMode();
            String key;
            // Maps the current mode to its theme entry using the same indexes as MainApplication.
            // MODE_NIGHT_UNSPECIFIED is treated like MODE_NIGHT_FOLLOW_SYSTEM (theme[2]). Any other
            // mode leaves the selection unchanged.
            switch (nightMode) {
                // Placing default first does not change matching; it is taken only for modes not
                // listed below.
                default:
                    break;
                case AppCompatDelegate.MODE_NIGHT_UNSPECIFIED:
                case AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM:
                    // Re-setting the mode in each case matters only for MODE_NIGHT_UNSPECIFIED,
                    // which becomes FOLLOW_SYSTEM globally. For example, a current mode of
                    // MODE_NIGHT_YES selects theme[1]. Before API 29 the entry values are
                    // legacyThemeValues, so the selection shows only if that string also appears
                    // there.
                    AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM);
                    key = theme[2];
                    preference.setValue(key);
                    break;
                case AppCompatDelegate.MODE_NIGHT_NO:
                    AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
                    key = theme[0];
                    preference.setValue(key);
                    break;
                case AppCompatDelegate.MODE_NIGHT_YES:
                    AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES);
                    key = theme[1];
                    preference.setValue(key);
                    break;
                case AppCompatDelegate.MODE_NIGHT_AUTO_BATTERY:
                    AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_AUTO_BATTERY);
                    key = theme[3];
                    preference.setValue(key);
                    break;
            }
            // The listener gets the same theme array used above, so saved values stay comparable
            // with MainApplication's lookup.
            preference.setOnPreferenceChangeListener(new ThemeChangeListener(this,11,theme));

        }

    }
}
