/*
 * Callback with two outcome pairs: payment success (with tokens, time and purchase) or error, and
 * billing initialisation success or error.
 */
package com.quaveren.csmwat.unity.me.util;

public interface GooglePayCallback {

    public void PaySuccess(String cptoken, String gptoken, long time, Purchase purchase);

    public void PayError(String msg);

    public void initGooglePaySucc();

    public void initGooglePayError(String msg);

}
