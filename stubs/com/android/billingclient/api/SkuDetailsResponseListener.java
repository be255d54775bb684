/*
 * Stand-in for the Google Play Billing library (a billing service, not rebuilt here), called
 * members only, in plain synchronous shapes. It answers unpaid: a purchase flow ends with
 * USER_CANCELED and nothing is owned. Calls are logged under the tag "Billing".
 */
package com.android.billingclient.api;

import java.util.List;

public interface SkuDetailsResponseListener {
    void onSkuDetailsResponse(BillingResult result, List<SkuDetails> skuDetailsList);
}
