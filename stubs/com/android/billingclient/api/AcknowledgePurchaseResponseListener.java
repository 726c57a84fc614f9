/* Stand-in for the Play Billing Library 3.x, which no registry here serves: only what the app calls. */
package com.android.billingclient.api;

public interface AcknowledgePurchaseResponseListener {
    void onAcknowledgePurchaseResponse(BillingResult billingResult);
}
