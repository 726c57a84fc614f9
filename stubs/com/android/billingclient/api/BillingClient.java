/* Stand-in for the Play Billing Library 3.x, which no registry here serves: only what the app calls. */
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * Answers unpaid: it owns no purchase, its catalogue is empty and a billing flow is cancelled,
 * unless a test's own call arranges otherwise. Listeners are answered at once, on the caller's
 * thread.
 */
public class BillingClient {
    public static final class BillingResponseCode {
        public static final int OK = 0;
        public static final int USER_CANCELED = 1;
    }

    public static final class SkuType {
        public static final String SUBS = "subs";
    }

    private static final Map<String, SkuDetails> catalogue = new LinkedHashMap<>();
    private static final List<Purchase> owned = new ArrayList<>();
    private static boolean flowBuys;

    private final PurchasesUpdatedListener listener;

    private BillingClient(PurchasesUpdatedListener listener) {
        this.listener = listener;
    }

    public static Builder newBuilder(Context context) {
        return new Builder();
    }

    /** For tests only: the catalogue offers these details. */
    public static void offer(SkuDetails skuDetails) {
        catalogue.put(skuDetails.getSku(), skuDetails);
    }

    /** For tests only: this purchase is owned already. */
    public static void own(Purchase purchase) {
        owned.add(purchase);
    }

    /** For tests only: whether a billing flow buys its sku instead of being cancelled. */
    public static void setFlowBuys(boolean buys) {
        flowBuys = buys;
    }

    /** For tests only: back to unpaid. */
    public static void reset() {
        catalogue.clear();
        owned.clear();
        flowBuys = false;
    }

    public void startConnection(BillingClientStateListener stateListener) {
        stateListener.onBillingSetupFinished(new BillingResult(BillingResponseCode.OK));
    }

    public Purchase.PurchasesResult queryPurchases(String skuType) {
        return new Purchase.PurchasesResult(new ArrayList<>(owned));
    }

    public void querySkuDetailsAsync(SkuDetailsParams params, SkuDetailsResponseListener responseListener) {
        List<SkuDetails> found = new ArrayList<>();
        for (String sku : params.skus) {
            if (catalogue.containsKey(sku)) {
                found.add(catalogue.get(sku));
            }
        }
        responseListener.onSkuDetailsResponse(new BillingResult(BillingResponseCode.OK), found);
    }

    public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
        BillingResult ok = new BillingResult(BillingResponseCode.OK);
        if (!flowBuys) {
            listener.onPurchasesUpdated(new BillingResult(BillingResponseCode.USER_CANCELED), null);
            return ok;
        }
        Purchase purchase = new Purchase(params.skuDetails.getSku(), Purchase.PurchaseState.PURCHASED,
                UUID.randomUUID().toString());
        owned.add(purchase);
        listener.onPurchasesUpdated(ok, Collections.singletonList(purchase));
        return ok;
    }

    public void acknowledgePurchase(AcknowledgePurchaseParams params, AcknowledgePurchaseResponseListener responseListener) {
        responseListener.onAcknowledgePurchaseResponse(new BillingResult(BillingResponseCode.OK));
    }

    public static final class Builder {
        private PurchasesUpdatedListener listener;

        public Builder enablePendingPurchases() {
            return this;
        }

        public Builder setListener(PurchasesUpdatedListener listener) {
            this.listener = listener;
            return this;
        }

        public BillingClient build() {
            return new BillingClient(listener);
        }
    }
}
