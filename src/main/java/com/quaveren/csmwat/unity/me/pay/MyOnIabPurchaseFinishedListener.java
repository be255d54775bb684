/*
 * Handles the end of a purchase flow started by GooglePay.toGooglePay. A failure is reported to
 * analytics and to the game server with status 0 and the billing message. A success shows a toast,
 * reports status 1, asks the server to verify and deliver the item using the purchase token, and
 * sends analytics events. It then consumes the purchase. The network reports run on their own
 * threads and read player data from the activity held in act.
 */
package com.quaveren.csmwat.unity.me.pay;

import android.util.Log;

import com.mobile.fps.cmstrike.com.ui.BaseMainActivity;
import com.quaveren.csmwat.unity.me.HttpUtils;
import com.quaveren.csmwat.unity.me.R;
import com.quaveren.csmwat.unity.me.gamesdk.AppsFlyer;
import com.quaveren.csmwat.unity.me.gamesdk.FacebookEvents;
import com.quaveren.csmwat.unity.me.util.IabHelper;
import com.quaveren.csmwat.unity.me.util.IabResult;
import com.quaveren.csmwat.unity.me.util.Purchase;

public class MyOnIabPurchaseFinishedListener implements IabHelper.OnIabPurchaseFinishedListener {
    /**
     * Set at the start of each callback and read later by the background threads in http_buy and
     * http_verify.
     */
    BaseMainActivity act;

    @Override
    public void onIabPurchaseFinished(IabResult result, Purchase purchase) {
        // the activity is only known once GooglePay has been initialised
        act = (BaseMainActivity) GooglePay.get().getContext();
        Log.d(GooglePay.TAG, "Purchase finished: " + result + ", purchase: " + purchase);
        // if we were disposed of in the meantime, quit.
        if (GooglePay.get().mHelper == null) return;
        if (result.isFailure()) {
            GooglePay.get().complain("Error sssss: " + result);
            AppsFlyer.onPay3(act, act.price1, act.serverid1, "USD", "google", "", act.getGameId(), act.getChannelid(), "");
            // The purchase may be null on failure, so only an empty order id and the result
            // message are sent.
            http_buy(0, "", result.getMessage());
            return;
        }

        String orderId = purchase.getOrderId();
        String itemType = purchase.getSku();
        purchase.getPurchaseTime();
        Log.d(GooglePay.TAG, "success");
        act.T(act.getString(R.string.toast_pay_success));
        // http_buy and http_verify each start a thread and return at once, so the two server calls
        // may finish in either order.
        http_buy(1, orderId, "");
        http_verify(orderId, act.playerid1, GooglePay.get().getContext().getPackageName(), itemType, purchase.getToken());
        AppsFlyer.onPay2(act, act.price1, act.serverid1, "USD", "google", purchase.getOrderId(), act.getGameId(), act.getChannelid(), "");
        FacebookEvents.PAY.order(act, act.price1, orderId,act.serverid1, "", "USD", FacebookEvents.PAY.CHANNEL_GOOGLE);
        Log.d(GooglePay.TAG, "Purchase successful.");

        try {
            // Consuming lets the same product be bought again. The callback here only logs the
            // result, unlike the shared mConsumeFinishedListener.
            GooglePay.get().mHelper.consumeAsync(purchase,
                    new IabHelper.OnConsumeFinishedListener() {
                        @Override
                        public void onConsumeFinished(Purchase purchase, IabResult result) {
                            Log.d(GooglePay.TAG, result.toString());
                        }
                    });
        } catch (IabHelper.IabAsyncInProgressException e) {
            e.printStackTrace();
        }
    }

    /**
     * Reports a payment attempt to the server: status 1 with the store order id on success, or 0
     * with the failure reason. Exceptions are only printed.
     */
    public void http_buy(final int paystatus, final String orderid, final String failreasion) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    HttpUtils.http_pay(act, act.playerid1
                            , act.rolename1, act.serverid1, GooglePay.get().prodctid, act.price1
                            , orderid, failreasion, paystatus);

                } catch (Exception e) {
                    e.printStackTrace();

                }
            }
        }).start();
    }

    /**
     * Sends the store order id, product id and purchase token along with GooglePay's server-side
     * orderId. That orderId is still empty if the temporary order was never parsed.
     */
    public void http_verify(final String orderid, final String uid, final String packname, final String sku, final String googletoken) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    HttpUtils.http_devli(act, orderid, uid
                            , packname, sku, googletoken, act.playerid1, act.serverid1, ""
                            , GooglePay.get().orderId);

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }
}
