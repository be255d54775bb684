/*
 * After an inventory query, consumes each listed product the user still owns so that it can be
 * bought again. GooglePay triggers it at setup and on each purchase-update broadcast. It quits if
 * the helper was cleared or the query failed.
 */
package com.quaveren.csmwat.unity.me.pay;

import android.util.Log;

import com.quaveren.csmwat.unity.me.util.IabHelper;
import com.quaveren.csmwat.unity.me.util.IabResult;
import com.quaveren.csmwat.unity.me.util.Inventory;

import java.util.ArrayList;
import java.util.List;

public class MyQueryInventoryFinishedListener implements IabHelper.QueryInventoryFinishedListener{

    @Override
    public void onQueryInventoryFinished(IabResult result, Inventory inventory) {
        Log.d(GooglePay.TAG, "Query inventory finished.");
        // Have we been disposed of in the meantime? If so, quit.
        if (GooglePay.get().mHelper == null) return;
        // Is it a failure?
        if (result.isFailure()) {
            GooglePay.get().complain("Failed to query inventory: " + result);
            return;
        }

        Log.d(GooglePay.TAG, "Query inventory was successful.");

        // The same fourteen product ids that GooglePay.initProudctMap stores as values. A new
        // product must be added in both places to be consumed here.
        List<String> mSkuArr = new ArrayList<String>();
        mSkuArr.add("tkb_ar_newmonth");
        mSkuArr.add("tkb_ar_new001");
        mSkuArr.add("tkb_ar_new002");
        mSkuArr.add("tkb_ar_new003");
        mSkuArr.add("tkb_ar_new004");
        mSkuArr.add("tkb_ar_new005");
        mSkuArr.add("tkb_ar_new006");
        mSkuArr.add("tkb_ar_new007");
        mSkuArr.add("tkb_arabic_pack003");
        mSkuArr.add("tkb_arabic_pack002");
        mSkuArr.add("tkb_arabic_pack001");
        mSkuArr.add("tkb_v18_special");
        mSkuArr.add("tkb_v18_sweet");
        mSkuArr.add("tkb_v18_immortal");

        // Consume every owned product from the list
        for (int i = 0; i <  mSkuArr.size(); i++) {
            if (inventory.getPurchase( mSkuArr.get(i)) != null) {
                Log.d(GooglePay.TAG, "We have" +   mSkuArr.get(i)+ "Consuming it.");
                try {
                    // Each consume runs asynchronously. If the helper is still busy with an
                    // earlier one, it throws IabAsyncInProgressException, which is printed, and
                    // the loop moves on to the next id.
                    GooglePay.get().mHelper.consumeAsync(inventory.getPurchase( mSkuArr.get(i)), GooglePay.get().mConsumeFinishedListener);
                } catch (IabHelper.IabAsyncInProgressException e) {
                    e.printStackTrace();

                }
            }
        }
    }
}
