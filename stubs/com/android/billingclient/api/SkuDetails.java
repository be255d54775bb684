/*
 * Stand-in for the Google Play Billing library (a billing service, not rebuilt here), called
 * members only, in plain synchronous shapes. It answers unpaid: a purchase flow ends with
 * USER_CANCELED and nothing is owned. Calls are logged under the tag "Billing".
 */
package com.android.billingclient.api;

import org.json.JSONException;
import org.json.JSONObject;

public class SkuDetails {
    private final JSONObject json;

    public SkuDetails(String json) throws JSONException {
        this.json = new JSONObject(json);
    }

    public String getSku() {
        return json.optString("productId");
    }

    @Override
    public String toString() {
        return "SkuDetails: " + json;
    }
}
