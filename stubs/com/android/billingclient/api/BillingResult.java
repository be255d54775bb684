/*
 * Stand-in for the Google Play Billing library (a billing service, not rebuilt here), called
 * members only, in plain synchronous shapes. It answers unpaid: a purchase flow ends with
 * USER_CANCELED and nothing is owned. Calls are logged under the tag "Billing".
 */
package com.android.billingclient.api;

public class BillingResult {
    private final int responseCode;
    private final String debugMessage;

    public BillingResult(int responseCode, String debugMessage) {
        this.responseCode = responseCode;
        this.debugMessage = debugMessage;
    }

    public int getResponseCode() {
        return responseCode;
    }

    @Override
    public String toString() {
        return responseCode + " " + debugMessage;
    }
}
