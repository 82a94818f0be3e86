package app.ui;

import callbacks.TaskCallback;

import selriren.ghettodope.wallpapers.activities.MainActivity;

import results.ResultHandler;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.play.core.review.ReviewInfo;

/**
 * Task completion callback for {@link MainActivity}: either continues the flow
 * with a successful result or finishes the activity.
 */
public final class TaskResultCallback implements OnCompleteListener, TaskCallback {

    public final MainActivity activity;
    public final int kind;

    /**
     * Creates a TaskResultCallback for a given Activity.
     */
    public TaskResultCallback(MainActivity activity, int kind) {
      this.kind = kind;
      this.activity = activity;

    }

	@Override
	public void onComplete(Task task) {
		// Kind 1 continues only on success. A failed task just returns, without finishing the
		// activity.
		switch (kind) {
	case 1:
		if (task.isSuccessful()) {
			final ReviewInfo reviewInfo = (ReviewInfo) task.getResult();
			// The result must be a ReviewInfo; the next step is chained with a
			// ResultHandler(8).
			activity.reviewManager.launchReviewFlow(activity, reviewInfo).addOnCompleteListener(new ResultHandler(8));
		}
		return;
	default:
		// Every other kind finishes the activity whatever the task outcome.
		activity.finish();
	}

	}
}
