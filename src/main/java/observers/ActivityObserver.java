/*
 * An observer of the premium state that reconfigures one of two activities, chosen by kind. It
 * first turns a null value into false. For the search screen it builds, attaches and loads a
 * banner only when none exists, and tears the banner down when premium. For any other kind it sets
 * a status text and enables or disables a button found by id.
 */
package observers;

import android.app.Activity;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.lifecycle.Observer;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import selriren.ghettodope.wallpapers.R;
import selriren.ghettodope.wallpapers.activities.SearchActivity;

/**
 * Follows the premium state (SubscriptionManager.liveData; null counts as not premium). Kind 7
 * SearchActivity: premium removes the banner, otherwise a banner is loaded into adContainer.
 * Kind 8 SubscriptionActivity: the status text and the subscribe button.
 */
public final class ActivityObserver implements Observer<Boolean> {
    public final Activity activity;
    public final int kind;

    public ActivityObserver(Activity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void onChanged(Boolean premium) {
        // Boolean.TRUE.equals avoids unboxing a null Boolean, which would throw
        // NullPointerException.
        boolean isPremium = Boolean.TRUE.equals(premium);
        switch (kind) {
            case 7: {
                SearchActivity searchActivity = (SearchActivity) activity;
                if (isPremium) {
                    if (searchActivity.adView != null) {
                        // Destroying the banner and setting it to null lets a later non-premium
                        // value build a fresh one through the branch below.
                        searchActivity.adView.destroy();
                        searchActivity.adView = null;
                    }
                    searchActivity.adContainer.removeAllViews();
                    searchActivity.adContainer.setVisibility(View.GONE);
                } else if (searchActivity.adView == null) {
                    searchActivity.adView = new AdView(searchActivity);
                    searchActivity.adView.setAdUnitId(searchActivity.getString(R.string.ad_id));
                    searchActivity.adView.setAdSize(AdSize.BANNER);
                    searchActivity.adContainer.addView(searchActivity.adView);
                    searchActivity.adContainer.setVisibility(View.VISIBLE);
                    // The banner is added and made visible before loadAd, so the ad appears in
                    // place once it arrives.
                    searchActivity.adView.loadAd(new AdRequest.Builder().build());
                }
                break;
            }
            default: {
                // SubscriptionActivity (Kotlin): its statusText and subscribeButton views.
                TextView statusText = activity.findViewById(R.id.subscription_status_text);
                // Any kind other than 7 lands in this branch. The activity must contain both ids,
                // or findViewById returns null and the calls below throw.
                Button subscribeButton = activity.findViewById(R.id.subscribe_button);
                statusText.setText(isPremium ? R.string.subscription_status_premium : R.string.subscription_status_free);
                // The button stays clickable only while the user is not premium.
                subscribeButton.setEnabled(!isPremium);
                break;
            }
        }
    }
}
