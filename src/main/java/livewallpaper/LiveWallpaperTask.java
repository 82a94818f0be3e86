/*
 * A Runnable whose kind picks its job. Kind 0 builds a DownloadManager request for the wallpaper
 * video and writes the timestamp and download id back onto the activity. Any other kind shows the
 * progress bar and a toast. These activity fields are shared, so code that reads downloadId must
 * run after kind 0 has returned.
 */
package livewallpaper;

import android.app.DownloadManager;
import android.content.Context;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.widget.Toast;

import selriren.ghettodope.wallpapers.activities.LiveWallpaperActivity;

/**
 * Kind 1 (main thread) shows that the download started; kind 0 (executor) hands the video of
 * wallpaper.getUrl() to DownloadManager, into the app's external Downloads folder, and keeps the
 * download's id for DownloadReceiver.
 */
public final class LiveWallpaperTask implements Runnable {
    public final LiveWallpaperActivity activity;
    public final int kind;

    public LiveWallpaperTask(LiveWallpaperActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                // The timestamp is set first because it also names the file. For example,
                // 1700000000000 gives live_1700000000000.mp4, so each download gets a new name.
                activity.timestamp = System.currentTimeMillis();
                DownloadManager.Request request = new DownloadManager.Request(Uri.parse(activity.wallpaper.getUrl()));
                request.setTitle(activity.wallpaper.name);
                request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
                // The file goes to the app-specific external Downloads folder, so no storage
                // permission is asked for here.
                request.setDestinationInExternalFilesDir(activity, Environment.DIRECTORY_DOWNLOADS, "live_" + activity.timestamp + ".mp4");
                DownloadManager downloadManager = (DownloadManager) activity.getSystemService(Context.DOWNLOAD_SERVICE);
                // enqueue returns the id at once. The system writes the file later and shows a
                // notification when it completes.
                activity.downloadId = downloadManager.enqueue(request);
                break;
            // Covers kind 1 and every other non-zero value. It touches views, so it must run on
            // the main thread.
            default:
                activity.progressBar.setVisibility(View.VISIBLE);
                Toast.makeText(activity, "Downloading...", Toast.LENGTH_SHORT).show();
                break;
        }
    }
}
