/*
 * Shows the wallpapers of one category, named by the "category" intent extra, in a WallsFragment
 * from the layout, with a banner ad below. Without the extra the activity finishes at once.
 * Otherwise the banner is paused, resumed and destroyed along with the activity, and the fragment
 * reloads its list on every start.
 */
package selriren.ghettodope.wallpapers.activities;

import android.content.Intent;
import android.os.Bundle;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;

import selriren.ghettodope.wallpapers.R;
import selriren.ghettodope.wallpapers.fragments.WallsFragment;

import base.Host;

import listeners.AdsInitListener;

import app.ui.AdLayoutListener;

import ui.NavigationClickListener;

public class MoreWallsActivity extends AppCompatActivity implements Host {

    public WallsFragment fragment;

    public FrameLayout adContainer;
    public AdView bannerAd;
    /**
     * Starts false, and nothing in this class changes it.
     */
    public boolean layoutReady = false;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_motel_wallpaper);

        Toolbar toolbar = findViewById(R.id.feedBack_layout);
        toolbar.setNavigationOnClickListener(new NavigationClickListener(this, 4));

        MobileAds.initialize(this, new AdsInitListener(2));

        adContainer = findViewById(R.id.adContainer);
        bannerAd = new AdView(this);
        // The AdView is attached to its container before the layout listener is registered.
        // AdLayoutListener receives this activity and 1.
        adContainer.addView(bannerAd);
        adContainer.getViewTreeObserver().addOnGlobalLayoutListener(new AdLayoutListener(this,1));

        Intent intent = getIntent();
        // The layout must hold a WallsFragment under R.id.eWalls, or this cast fails.
        fragment = (WallsFragment) getSupportFragmentManager().findFragmentById( R.id.eWalls);
       if (intent.hasExtra("category")){
            String category = intent.getStringExtra("category");
            toolbar.setTitle(category);
            fragment.loadWallpapers(2, category);
        }
        else{
           // Finishing inside onCreate skips onStart, so refreshWallpapers is never reached
           // without a category. onDestroy still runs and destroys the banner created above.
           finish();
       }
    }

    @Override
    public void onPause() {
        // The banner is paused before super.onPause, resumed after super.onResume and destroyed
        // before super.onDestroy.
        bannerAd.pause();
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        bannerAd.resume();
    }

    @Override
    public void onDestroy() {
        bannerAd.destroy();
        super.onDestroy();
    }

    @Override
    public void onStart() {
        // This runs on every start, including a return from another screen, so the list reflects
        // changes made elsewhere.
        fragment.refreshWallpapers();
        super.onStart();
    }

}
