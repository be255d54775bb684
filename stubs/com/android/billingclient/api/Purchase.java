/*
 * Stand-in for the Google Play Billing library (a billing service, not rebuilt here), called
 * members only, in plain synchronous shapes. It answers unpaid: a purchase flow ends with
 * USER_CANCELED and nothing is owned. Calls are logged under the tag "Billing".
 */
package com.android.billingclient.api;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.List;

public class Purchase {
    public static class PurchaseState {
        public static final int UNSPECIFIED_STATE = 0;
        public static final int PURCHASED = 1;
        public static final int PENDING = 2;
    }

    public static class PurchasesResult {
        private final BillingResult result;
        private final List<Purchase> purchases;

        PurchasesResult(BillingResult result, List<Purchase> purchases) {
            this.result = result;
            this.purchases = purchases;
        }

        public BillingResult getBillingResult() {
            return result;
        }

        public List<Purchase> getPurchasesList() {
            return purchases;
        }
    }

    private final JSONObject json;

    public Purchase(String json, String signature) throws JSONException {
        this.json = new JSONObject(json);
    }

    /** The store writes 4 for a pending purchase and 0 for a bought one. */
    public int getPurchaseState() {
        return json.optInt("purchaseState", 0) == 4 ? PurchaseState.PENDING : PurchaseState.PURCHASED;
    }

    public String getSku() {
        return json.optString("productId");
    }

    public String getOrderId() {
        return json.optString("orderId");
    }

    public String getPurchaseToken() {
        return json.optString("purchaseToken");
    }
}
