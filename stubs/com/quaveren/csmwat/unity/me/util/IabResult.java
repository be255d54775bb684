/*
 * Stand-in for the in-app billing v3 helper classes that ship with Google Play billing (a billing
 * service, not rebuilt here), called members only. It answers unpaid: setup works, nothing is
 * owned and every purchase flow ends as canceled by the user. Calls are logged under "Billing".
 */
package com.quaveren.csmwat.unity.me.util;

public class IabResult {
    private final int response;
    private final String message;

    public IabResult(int response, String message) {
        this.response = response;
        this.message = message;
    }

    public int getResponse() {
        return response;
    }

    public String getMessage() {
        return message;
    }

    public boolean isSuccess() {
        return response == IabHelper.BILLING_RESPONSE_RESULT_OK;
    }

    public boolean isFailure() {
        return !isSuccess();
    }

    @Override
    public String toString() {
        return "IabResult: " + message + " (" + response + ")";
    }
}
