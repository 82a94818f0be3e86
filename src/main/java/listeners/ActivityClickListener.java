/*
 * Handles SubscriptionActivity's two buttons, with kind choosing the action, so one class serves
 * both listeners.
 */
package listeners;

import android.app.Activity;
import android.view.View;

import subscription.SubscriptionManager;

/**
 * Buttons of SubscriptionActivity: kind 0 back closes the screen, kind 1 subscribe starts the
 * purchase flow of the (application-wide) SubscriptionManager.
 */
public final class ActivityClickListener implements View.OnClickListener {
    public final Activity activity;
    public final int kind;

    public ActivityClickListener(Activity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void onClick(View v) {
        // Every kind other than 0 starts a subscription.
        switch (kind) {
            case 0:
                activity.finish();
                break;
            default:
                // getInstance receives the application context, while subscribe receives the
                // activity that the purchase flow starts from.
                SubscriptionManager.getInstance(activity.getApplicationContext()).subscribe(activity);
                break;
        }
    }
}
