// Stand-in-only test hook of the Play Billing stand-in (stubs/, see README); no real SDK has it. Tests alone call
// grant to record an owned purchase: queryPurchasesAsync then returns it, and each connected client's
// PurchasesUpdatedListener gets it as PURCHASED (posted on the main looper). clear forgets purchases and clients.
package com.android.billingclient.api;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class TestPurchases {
    static final List<Purchase> OWNED = new ArrayList<>();
    static final List<BillingClient> LIVE_CLIENTS = new ArrayList<>();

    private TestPurchases() {
    }

    public static void grant(String productId) {
        final Purchase purchase = new Purchase(productId);
        OWNED.add(purchase);
        for (final BillingClient client : new ArrayList<>(LIVE_CLIENTS)) {
            BillingClient.post(new Runnable() {
                @Override
                public void run() {
                    client.purchasesUpdatedListener.onPurchasesUpdated(
                            BillingClient.result(BillingClient.BillingResponseCode.OK),
                            Collections.singletonList(purchase));
                }
            });
        }
    }

    public static void clear() {
        OWNED.clear();
        LIVE_CLIENTS.clear();
    }
}
