// Stand-in for the Play Billing Library's Purchase (stubs/, see README): an owned, acknowledged product; made only
// by TestPurchases.grant.
package com.android.billingclient.api;

import java.util.Collections;
import java.util.List;

public final class Purchase {
    private final String productId;

    Purchase(String productId) {
        this.productId = productId;
    }

    public List<String> getProducts() {
        return Collections.singletonList(productId);
    }

    public int getPurchaseState() {
        return PurchaseState.PURCHASED;
    }

    public boolean isAcknowledged() {
        return true;
    }

    public @interface PurchaseState {
        int PURCHASED = 1;
    }
}
