/*
 * A completion listener for a Play Services Task that reads nothing from it, so a successful and a
 * failed review flow end the same way.
 */
package results;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

/** Kind 8: the end of the in-app review flow; nothing follows it. */
public final class ResultHandler implements OnCompleteListener {
    public final int kind;

    public ResultHandler(int kind) {
        this.kind = kind;
    }

    @Override
    public final void onComplete(Task task) {
    }
}
