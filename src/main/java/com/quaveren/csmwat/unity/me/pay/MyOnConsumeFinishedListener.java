/*
 * Logs the outcome of consuming a purchase that an inventory query found still owned. It changes
 * no state and stops early if GooglePay's helper has been cleared.
 */
package com.quaveren.csmwat.unity.me.pay;

import android.util.Log;

import com.quaveren.csmwat.unity.me.util.IabHelper;
import com.quaveren.csmwat.unity.me.util.IabResult;
import com.quaveren.csmwat.unity.me.util.Purchase;

public class MyOnConsumeFinishedListener implements IabHelper.OnConsumeFinishedListener {

    @Override
    public void onConsumeFinished(Purchase purchase, IabResult result) {
        Log.d(GooglePay.TAG, "Consumption finished. Purchase: " + purchase + ", result: " + result);
        // if we were disposed of in the meantime, quit.
        if (GooglePay.get().mHelper == null) return;
        if (result.isSuccess()) {
            Log.d(GooglePay.TAG, "Consumption successful. Provisioning.");
        } else {
            Log.d(GooglePay.TAG, "Error while consuming: " + result);
        }
        Log.d(GooglePay.TAG, "End consumption flow.");
    }

}
