/*
 * Tracks whether the premium subscription is owned by talking to Play Billing. getInstance builds
 * one manager per application context, and its constructor starts the billing connection. Once
 * setup succeeds, onBillingSetupFinished queries owned subscriptions and publishes the answer to
 * liveData. A purchase flow opened by subscribe reports back through onPurchasesUpdated, which can
 * only switch liveData to true. Both paths use ownsSubscription to decide what counts as owned.
 */
package subscription;

import android.app.Activity;
import android.content.Context;

import androidx.lifecycle.MutableLiveData;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.QueryProductDetailsParams;
import com.android.billingclient.api.QueryPurchasesParams;

import java.util.Collections;
import java.util.List;

/**
 * The premium subscription, read from Play Billing: liveData is true while the subscription is
 * owned, false when it is not, and null until the first answer (null counts as not premium).
 */
public class SubscriptionManager implements PurchasesUpdatedListener, BillingClientStateListener {

    /** The subscription's product id. */
    public static final String PRODUCT_ID = "premium_subscription";

    /**
     * The shared manager. It is replaced when getInstance is called from a different application.
     */
    private static SubscriptionManager instance;

    /**
     * Written only by the billing callbacks. It stays null if setup never reports OK.
     */
    public final MutableLiveData<Boolean> liveData = new MutableLiveData<>();
    public final Context context;
    public final BillingClient billingClient;

    private SubscriptionManager(Context context) {
        this.context = context;
        billingClient = BillingClient.newBuilder(context).setListener(this).enablePendingPurchases().build();
        // Starting the connection here means the first ownership query runs with no further call,
        // through onBillingSetupFinished, because this object is also the connection listener.
        billingClient.startConnection(this);
    }

    /** One manager per application (a new application, as in each test, gets a new one). */
    public static synchronized SubscriptionManager getInstance(Context context) {
        // Only the application context is stored, so the manager never holds an activity.
        // Comparing it with the stored one means a new application, such as a test's, gets a fresh
        // manager and billing client.
        Context applicationContext = context.getApplicationContext();
        if (instance == null || instance.context != applicationContext) {
            instance = new SubscriptionManager(applicationContext);
        }
        return instance;
    }

    @Override
    public void onBillingSetupFinished(BillingResult billingResult) {
        // A failed setup leaves liveData as it was: null (not premium) on first start.
        if (billingResult.getResponseCode() != BillingClient.BillingResponseCode.OK) {
            return;
        }
        // Asks only for subscription purchases, and the answer replaces liveData whether it is
        // true or false.
        billingClient.queryPurchasesAsync(
                QueryPurchasesParams.newBuilder().setProductType(BillingClient.ProductType.SUBS).build(),
                (result, purchases) -> liveData.setValue(ownsSubscription(purchases)));
    }

    @Override
    public void onBillingServiceDisconnected() {
    }

    /** A purchase flow's result: only a PURCHASED subscription turns premium on. */
    @Override
    public void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases) {
        // Cancelled, failed or pending purchases leave liveData unchanged; nothing in this method
        // turns premium off.
        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK && ownsSubscription(purchases)) {
            liveData.setValue(true);
        }
    }

    /** Looks the subscription up, then opens the Play purchase flow for its first offer. */
    public void subscribe(Activity activity) {
        // Describes the single subscription product to look up.
        QueryProductDetailsParams.Product product = QueryProductDetailsParams.Product.newBuilder()
                .setProductId(PRODUCT_ID)
                .setProductType(BillingClient.ProductType.SUBS)
                .build();
        billingClient.queryProductDetailsAsync(
                QueryProductDetailsParams.newBuilder().setProductList(Collections.singletonList(product)).build(),
                (result, productDetailsList) -> {
                    // An empty answer ends the flow silently, and no purchase screen opens.
                    if (productDetailsList.isEmpty()) {
                        return;
                    }
                    ProductDetails details = productDetailsList.get(0);
                    // The first offer's token picks the plan, so with several offers the order
                    // Play returns decides which one is sold.
                    BillingFlowParams.ProductDetailsParams params = BillingFlowParams.ProductDetailsParams.newBuilder()
                            .setProductDetails(details)
                            .setOfferToken(details.getSubscriptionOfferDetails().get(0).getOfferToken())
                            .build();
                    // The outcome of this flow arrives later in onPurchasesUpdated, not in this
                    // callback.
                    billingClient.launchBillingFlow(activity,
                            BillingFlowParams.newBuilder().setProductDetailsParamsList(Collections.singletonList(params)).build());
                });
    }

    /**
     * True when any purchase covers PRODUCT_ID and is in the PURCHASED state. A null or empty
     * list, or a PENDING purchase, gives false.
     */
    private static boolean ownsSubscription(List<Purchase> purchases) {
        if (purchases == null) {
            return false;
        }
        for (Purchase purchase : purchases) {
            if (purchase.getProducts().contains(PRODUCT_ID)
                    && purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {
                return true;
            }
        }
        return false;
    }
}
