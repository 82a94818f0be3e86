/*
 * The detail screen for one ListEntry received as a serialized extra. onCreate wires the buttons
 * to WallpaperActionListener kinds, starts the preview blur and the full-image load, and requests
 * an interstitial. Save and apply set resultMessage, then end by posting a result task through the
 * main-looper handler. The reward and shown flags are shared with the ad listeners. A back press
 * shows the interstitial once one is set.
 */
package selriren.ghettodope.wallpapers.activities;

import android.app.AlertDialog;
import android.content.ContentValues;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowCompat;

import data.AppServices;

import app.ui.AdLayoutListener;
import app.ui.AppOpenAdContentCallback;
import app.ui.BlurImageTarget;
import app.ui.DialogOptionClickListener;
import app.ui.ImageLoadTask;
import app.ui.InterstitialLoadCallback;
import app.ui.ItemClickListener;
import app.ui.RewardAdClickListener;
import app.ui.WallpaperActionListener;
import app.ui.WallpaperResultTask;
import app.ui.WallpaperSetTask;
import app.ui.WindowInsetsListener;

import base.Host;

import com.bumptech.glide.Glide;
import com.github.chrisbanes.photoview.PhotoView;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.interstitial.InterstitialAd;

import java.io.IOException;
import java.io.OutputStream;

import models.ListEntry;

import selriren.ghettodope.wallpapers.MainApplication;
import selriren.ghettodope.wallpapers.R;

/**
 * One wallpaper (extra "pojo"): its blurred preview, then the full image; favourite, save to the
 * gallery, set as home / lock / both. A premium item is unlocked by a rewarded ad.
 */
public class WallpaperActivity extends AppCompatActivity implements Host {

    /**
     * The entry read from the extra. Its nativeAd is always null because that field is transient.
     */
    public ListEntry item;
    public AppServices favoriteStore;
    /**
     * The full image once it has arrived; saveImage writes nothing while it is null.
     */
    public Bitmap loadedBitmap;
    public boolean isLoading = true;
    public PhotoView photoView;
    public ImageView blurImageView;
    /**
     * Bound to the main looper, so tasks posted from worker threads can touch views.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());
    public View progressLayout;
    /**
     * Set before each action, so the shared finish step shows the message that matches it.
     */
    public String resultMessage;
    public View topBar;
    public boolean layoutReady = false;
    public AdView bannerAd;
    public FrameLayout adContainer;
    public InterstitialAd interstitialAd;
    public boolean applyAdShown, saveAdShown;
    public boolean adShown, previewAdShown;
    public boolean saveRewardEarned, applyRewardEarned;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // the image runs under the status bar; WindowInsetsListener moves the top bar below it
        WindowCompat.setDecorFitsSystemWindows(getWindow(), false);
        setContentView(R.layout.activity_wallpaper);
        // A missing extra leaves item null, and item.name below then throws.
        item = (ListEntry) getIntent().getSerializableExtra("pojo");
        favoriteStore = ((MainApplication) getApplication()).databases;

        photoView = findViewById(R.id.photoView);
        blurImageView = findViewById(R.id.blurImageView);
        progressLayout = findViewById(R.id.progressLayout);
        topBar = findViewById(R.id.topBar);
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.wallpaperRoot), new WindowInsetsListener(this));
        ((TextView) findViewById(R.id.wallpaperTitle)).setText(item.name);

        findViewById(R.id.saveButton).setOnClickListener(new WallpaperActionListener(this, 0));
        findViewById(R.id.applyButton).setOnClickListener(new WallpaperActionListener(this, 1));
        findViewById(R.id.backButton).setOnClickListener(new WallpaperActionListener(this, 2));
        ImageView likeImageView = findViewById(R.id.likeButton);
        // The heart starts from the database state, looked up by url.
        likeImageView.setImageResource(favoriteStore.favoritesDb.isFavorite(item.url) ? R.drawable.ic_action_fave : R.drawable.ic_action_not_fave);
        likeImageView.setOnClickListener(new ItemClickListener(this, 0, likeImageView));

        adContainer = findViewById(R.id.adContainer);
        // The banner is created and attached here. onPause, onResume and onDestroy pass the
        // lifecycle on to it.
        bannerAd = new AdView(this);
        adContainer.addView(bannerAd);
        adContainer.getViewTreeObserver().addOnGlobalLayoutListener(new AdLayoutListener(this, 2));
        // Requested at start. interstitialAd stays null until it is set, and until then back
        // simply finishes the screen.
        loadInterstitialAd();

        // the preview is blurred into blurImageView while the full image loads
        Glide.with(this).asBitmap().load(item.previewUrl).into(new BlurImageTarget(this, 0));
        // run is called directly, so kind 0 of the load starts on the main thread.
        new ImageLoadTask(this, 0).run();
    }

    @Override
    public void onBackPressed() {
        // leaving shows the interstitial when one is loaded; its callback finishes the screen
        if (interstitialAd != null) {
            interstitialAd.setFullScreenContentCallback(new AppOpenAdContentCallback(this, (MainApplication) getApplication(), 0));
            interstitialAd.show(this);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onPause() {
        // The banner is paused before the activity pauses and resumed after it resumes, so it
        // never runs while the screen is hidden.
        bannerAd.pause();
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        bannerAd.resume();
    }

    @Override
    protected void onDestroy() {
        // The banner is destroyed before the activity is torn down, releasing its resources with
        // the screen.
        bannerAd.destroy();
        super.onDestroy();
    }

    public void loadInterstitialAd() {
        // The callback receives the loaded ad or the failure asynchronously.
        InterstitialAd.load(this, getString(R.string.interstitial_ad_unit_id), new AdRequest.Builder().build(), new InterstitialLoadCallback(this));
    }

    // a premium item: a rewarded ad unlocks the save (forSave) or the apply
    public void showInterstitial(boolean forSave) {
        // The positive button passes forSave to RewardAdClickListener, so the reward unlocks the
        // matching action; cancel only closes the dialog.
        new AlertDialog.Builder(this)
                .setTitle(R.string.locked_title)
                .setMessage(R.string.locked_message)
                .setPositiveButton(R.string.watch_ad, new RewardAdClickListener(this, forSave))
                .setNegativeButton(android.R.string.cancel, null)
                .show();
    }

    // before API 24 there is only one wallpaper, so no choice is offered
    public void setWallpaper() {
        // N is API 24, the level at which WallpaperManager can target the home and lock screens
        // separately.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            showApplyDialog();
        } else {
            applyWallpaper(0);
        }
    }

    public void showApplyDialog() {
        // a reward earned for applying unlocks this item's later applies
        if (applyRewardEarned) {
            previewAdShown = true;
        }
        // Inflated with a null parent because the dialog becomes its host.
        View options = getLayoutInflater().inflate(R.layout.dialog_apply, null);
        AlertDialog dialog = new AlertDialog.Builder(this).setTitle(R.string.apply_title).setView(options).create();
        // The buttons get indices 0 home, 1 lock and 2 both, each sharing the same dialog.
        options.findViewById(R.id.setHome).setOnClickListener(new DialogOptionClickListener(this, dialog, 0));
        options.findViewById(R.id.setLock).setOnClickListener(new DialogOptionClickListener(this, dialog, 1));
        options.findViewById(R.id.setBoth).setOnClickListener(new DialogOptionClickListener(this, dialog, 2));
        dialog.show();
    }

    // mode 1 home, 2 lock, 3 both (0 the only wallpaper before API 24); WallpaperSetTask waits for
    // the full image off the main thread
    public void applyWallpaper(int mode) {
        // resultMessage is set before the thread starts, so the finish step can read it without
        // waiting.
        resultMessage = getString(R.string.wallpaper_applied);
        progressLayout.setVisibility(View.VISIBLE);
        // A new thread for each apply; the main handler is passed so the result comes back on the
        // UI thread.
        new Thread(new WallpaperSetTask(mode, 0, this, handler)).start();
    }

    public void downloadWallpaper() {
        // saveImage runs on the calling thread, so the PNG compression blocks it until it is done.
        progressLayout.setVisibility(View.VISIBLE);
        saveImage();
    }

    // writes the full image into Pictures through MediaStore
    public void saveImage() {
        // a reward earned for saving unlocks this item's later saves
        if (saveRewardEarned) {
            adShown = true;
        }
        resultMessage = getString(R.string.wallpaper_saved);
        boolean saved = false;
        // With no bitmap yet, saved stays false and only the result is posted.
        if (loadedBitmap != null) {
            ContentValues values = new ContentValues();
            // The file name is the item name plus .png, for example Skyline.png.
            values.put(MediaStore.Images.Media.DISPLAY_NAME, item.name + ".png");
            values.put(MediaStore.Images.Media.MIME_TYPE, "image/png");
            // RELATIVE_PATH exists from API 29, so only from then is the Pictures folder asked
            // for.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                values.put(MediaStore.Images.Media.RELATIVE_PATH, Environment.DIRECTORY_PICTURES);
            }
            Uri uri = getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
            try (OutputStream out = getContentResolver().openOutputStream(uri)) {
                // PNG is lossless, so the quality value 100 has no effect; compress returns
                // whether the write worked.
                saved = loadedBitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            } catch (IOException e) {
                // Only the trace is printed; saved stays false and the result task gets that
                // value.
                e.printStackTrace();
            }
        }
        // Posted through the handler rather than run here, so the result task runs on the main
        // thread after the current work.
        handler.post(new WallpaperResultTask(this, saved, 1));
    }

    // hides the progress and shows resultMessage
    public void onTaskFinished() {
        // Always goes through the handler, so worker threads may call this too.
        handler.post(new ImageLoadTask(this, 1));
    }
}
