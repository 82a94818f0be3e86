/*
 * Shows a looping video preview of the wallpaper passed in the launching intent and lets the user
 * start a download from the first button of the bottom bar. onCreate reads the serialized
 * Wallpaper, creates a single-thread executor and a main-looper handler, and on API 26 and above
 * registers downloadReceiver for download-complete broadcasts. onDestroy shuts the executor down
 * and unregisters the receiver. startDownload uses the executor and handler, so it can only run
 * after onCreate. A granted permission result for request code 1 retries the download.
 */
package selriren.ghettodope.wallpapers.activities;

import android.app.DownloadManager;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Toast;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.applovin.mediation.ads.MaxRewardedAd;

import data.DownloadReceiver;

import selriren.ghettodope.wallpapers.R;
import selriren.ghettodope.wallpapers.models.Wallpaper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import livewallpaper.LiveWallpaperTask;

public class LiveWallpaperActivity extends AppCompatActivity {

    /**
     * Index of the child in the bottom button bar that serves as the download button.
     */
    public static final int DEFAULT_INDEX = 0;

    public Wallpaper wallpaper;

    public long timestamp;
    public long downloadId;
    public int counter;
    public Uri videoUri;
    public ExecutorService executor;
    public Handler mainHandler;

    public ProgressBar progressBar;
    public boolean downloading = false;
    public MaxRewardedAd rewardedAd;

    /**
     * Given this activity as its first argument; it is registered in onCreate and unregistered in
     * onDestroy under the same API check, so the two calls stay paired.
     */
    public final DownloadReceiver downloadReceiver = new DownloadReceiver(this, 3);

    /**
     * Returns silently once videoUri is set, and only shows a toast while downloading is true.
     * Otherwise it sets the flag before queuing anything, then posts one task to the main thread
     * and hands another to the background executor, so a second tap cannot start a second pair.
     */
    public final void startDownload() {
        if (videoUri != null) return;
        if (!downloading) {

            downloading = true;
            mainHandler.post(new LiveWallpaperTask(this, 1));

            executor.execute(new LiveWallpaperTask(this, 0));
        } else {
            Toast.makeText(this, "Download already in progress", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_live_wallpaper);

        // The rewarded ad starts loading at creation so it has time to become ready before the
        // user acts.
        rewardedAd = MaxRewardedAd.getInstance(getString(R.string.Rewarded), getApplicationContext());
        rewardedAd.loadAd();

        VideoView videoView = findViewById(R.id.videoView);
        progressBar = findViewById(R.id.progressBar);
        LinearLayout bottomLayout = findViewById(R.id.bottomButtonNav);
        View downloadButton = bottomLayout.getChildAt(DEFAULT_INDEX);

        // Null when the intent has no "pojo" extra; the else branch below then only logs, and the
        // download button gets no click listener.
        wallpaper = (Wallpaper) getIntent().getSerializableExtra("pojo");
        executor = Executors.newSingleThreadExecutor();
        mainHandler = new Handler(Looper.getMainLooper());

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            IntentFilter intentFilter = new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE);
            registerReceiver(downloadReceiver, intentFilter, RECEIVER_EXPORTED);
        }

        if (wallpaper != null) {
            Uri videoUri = Uri.parse(wallpaper.getUrl());
            progressBar.setVisibility(View.VISIBLE);
            videoView.setVideoURI(videoUri);
            // Hides the spinner once the video is ready, then starts playback and loops it so the
            // preview keeps running.
            videoView.setOnPreparedListener(mp -> {
                progressBar.setVisibility(View.GONE);
                videoView.start();
                mp.setLooping(true);
            });
            // Returning true marks the error as handled, so VideoView shows no dialog of its own
            // and the toast is the only message.
            videoView.setOnErrorListener((mp, what, extra) -> {
                progressBar.setVisibility(View.GONE);
                Toast.makeText(this, "Error live content...", Toast.LENGTH_LONG).show();
                return true;
            });

            downloadButton.setOnClickListener(view -> startDownload());
        } else {
            Log.e("LiveWallpaperActivity", "No wallpaper data received!");
        }

    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // shutdown lets an already submitted task finish but accepts no new ones.
        executor.shutdown();
        // The receiver is only registered on API 26 and above
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            unregisterReceiver(downloadReceiver);
        }
    }

    @Override
    public final void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only request code 1 with its first permission granted resumes the download; a denial or
        // an empty result array does nothing.
        if (requestCode == 1 && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            startDownload();
        }
    }

}
