/*
 * Listens to DownloadManager's completion broadcast for LiveWallpaperActivity. It matches the
 * broadcast's id against the activity's downloadId, and only on a match updates the activity's
 * fields and views.
 */
package data;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import selriren.ghettodope.wallpapers.activities.LiveWallpaperActivity;

/**
 * Kind 3: DownloadManager's completion broadcast for LiveWallpaperActivity's download ends it and
 * keeps the downloaded file's uri in videoUri.
 */
public final class DownloadReceiver extends BroadcastReceiver {
    public final LiveWallpaperActivity activity;
    public final int kind;

    public DownloadReceiver(LiveWallpaperActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        // -1 is the default when the broadcast carries no id.
        long id = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1);
        // Other apps' downloads end with the same broadcast.
        if (id != activity.downloadId) return;
        DownloadManager downloadManager = (DownloadManager) activity.getSystemService(Context.DOWNLOAD_SERVICE);
        // getUriForDownloadedFile returns null for a download that did not succeed, so videoUri
        // can be null after this.
        activity.videoUri = downloadManager.getUriForDownloadedFile(id);
        // Cleared here, together with hiding the progress bar, so the activity treats the download
        // as finished.
        activity.downloading = false;
        activity.progressBar.setVisibility(View.GONE);
        Toast.makeText(activity, "Download complete", Toast.LENGTH_SHORT).show();
    }
}
