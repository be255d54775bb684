/*
 * Stand-in for the in-app billing v3 helper classes that ship with Google Play billing (a billing
 * service, not rebuilt here), called members only. It answers unpaid: setup works, nothing is
 * owned and every purchase flow ends as canceled by the user. Calls are logged under "Billing".
 */
package com.quaveren.csmwat.unity.me.util;

import org.json.JSONException;
import org.json.JSONObject;

public class Purchase {
    private final JSONObject json;

    public Purchase(String itemType, String json, String signature) throws JSONException {
        this.json = new JSONObject(json);
    }

    public String getOrderId() {
        return json.optString("orderId");
    }

    public String getSku() {
        return json.optString("productId");
    }

    public long getPurchaseTime() {
        return json.optLong("purchaseTime");
    }

    public String getToken() {
        return json.optString("purchaseToken");
    }

    @Override
    public String toString() {
        return "Purchase: " + json;
    }
}
