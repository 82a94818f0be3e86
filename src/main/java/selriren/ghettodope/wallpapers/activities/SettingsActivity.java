package selriren.ghettodope.wallpapers.activities;

import C4.d_2;

import K2.E0_2;

import W2.f_2;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.XmlResourceParser;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;

import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.preference.ListPreference;
import androidx.preference.Preference;
import androidx.preference.PreferenceGroup;
import androidx.preference.PreferenceScreen;

import com.google.android.material.datepicker.k;

import selriren.ghettodope.wallpapers.R;

import j.l_2;
import j.q_2;

import l0.C_2;

import q0.p_2;
import q0.t_2;

/**
 * Hosts SettingsFragment in group_frame and wires up the toolbar back action and the privacy card.
 */
public class SettingsActivity extends l_2 {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings_2);

        C_2 fragmentManager = k();

        l0.a_2 fragmentTransaction = new l0.a_2(fragmentManager);
        fragmentTransaction.e(R.id.group_frame, new SettingsFragment(), null, 2);
        fragmentTransaction.d(false);

        x2.a_2 actionBar = j();
        if (actionBar != null) {
            actionBar.D(true);
        }
        Toolbar toolbar = findViewById(R.id.feedBack_layout);
        toolbar.setNavigationOnClickListener(new k(this, 5));
        CardView privacyCard = findViewById(R.id.privacy_card);
        privacyCard.setOnClickListener(new f_2(this,8));
    }

    public static class SettingsFragment extends p_2{

        @Override
        public void L(String s) {

            E0_2 preferenceManager = this.h0;
            if (preferenceManager == null) {
                // h0 exists only after super.onCreate.
                throw new RuntimeException("This should be called after super.onCreate.");
            } else {
                Context context = this.G();
                // c is true only while the XML is inflated and attached, and is reset before the
                // root is chosen.
                preferenceManager.c = true;
                t_2 inflater = new t_2(context, preferenceManager);
                XmlResourceParser parser = context.getResources().getXml(R.xml.fragment_preference);

                PreferenceScreen preferenceScreen;
                try {
                    preferenceScreen = (PreferenceScreen)inflater.c(parser);
                } finally {
                    parser.close();
                }

                Object rootPreferences = preferenceScreen;
                ((Preference)rootPreferences).k(preferenceManager);
                SharedPreferences.Editor editor = (SharedPreferences.Editor) preferenceManager.f;
                if (editor != null) {
                    editor.apply();
                }

                preferenceManager.c = false;
                // A null s keeps the whole inflated screen. Any other key must name a
                // PreferenceScreen, or an IllegalArgumentException is thrown.
                if (s != null) {
                    Preference root = ((PreferenceScreen)rootPreferences).y(s);
                    boolean isPreferenceScreen = root instanceof PreferenceScreen;
                    if (!isPreferenceScreen) {
                        throw new IllegalArgumentException("Preference object with key " + s + " is not a PreferenceScreen");
                    }

                    rootPreferences = root;
                }

                // Attach the new root screen and schedule binding when it changed
                PreferenceScreen newScreen = (PreferenceScreen) rootPreferences;
                E0_2 manager = this.h0;
                PreferenceGroup oldScreen = (PreferenceScreen) manager.g;
                // The root is swapped only when it changed. The old screen gets n() first. Message
                // 1 is posted only when k0 is set and none is queued yet.
                if (newScreen != oldScreen) {
                    if (oldScreen != null) {
                        oldScreen.n();
                    }
                    manager.g = newScreen;
                    if (newScreen != null) {
                        j0 = true;
                        if (k0) {
                            Handler handler = this.m0;
                            if (!handler.hasMessages(1)) {
                                handler.obtainMessage(1).sendToTarget();
                            }
                        }
                    }
                }
            }
            String[] theme = m().getStringArray(R.array.theme);
            String[] nTheme = m().getStringArray(R.array.theme_values_10);
            // On API 29 and later the list uses lthemeValue with theme, otherwise lTheme with
            // nTheme. theme is the array MainApplication matches saved values against.
            String[] lTheme = m().getStringArray(R.array.theme_values);
            String[] lthemeValue = m().getStringArray(R.array.theme_values_key);

            E0_2 currentManager = this.h0;
            Preference themePreference = null;
            if (currentManager != null) {
                PreferenceGroup currentScreen = (PreferenceScreen) currentManager.g;
                if (currentScreen != null) {
                    themePreference = currentScreen.y("theme");
                }
            }
            // The XML must define a preference with key "theme". Without it, preference is null
            // and the calls below throw.
            ListPreference preference = (ListPreference) themePreference;
            if (Build.VERSION.SDK_INT>= Build.VERSION_CODES.Q){
                preference.A(lthemeValue);
                preference.i0 = theme;
            }
            else{
                preference.A(lTheme);
                preference.i0 = nTheme;
            }
            int checkStyle = q_2.p;
            String key;
            // Maps the current mode to its theme entry using the same indexes as MainApplication.
            // -100 is treated like -1 (theme[2]). Any other mode leaves the selection unchanged.
            switch (checkStyle) {
                default:
                    break;
                case -100:
                case -1:
                    q_2.k(-1);
                    key = theme[2];
                    preference.B(key);
                    break;
                case 1:
                    q_2.k(1);
                    key = theme[0];
                    preference.B(key);
                    break;
                case 2:
                    q_2.k(2);
                    key = theme[1];
                    preference.B(key);
                    break;
                case 3:
                    q_2.k(3);
                    key = theme[3];
                    preference.B(key);
                    break;
            }
            // The change listener receives the same theme array, so entry positions must stay
            // aligned.
            preference.s = new d_2(this,11,theme);

        }

    }
}
