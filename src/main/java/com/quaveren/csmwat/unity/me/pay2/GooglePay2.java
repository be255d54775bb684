/*
 * Singleton that drives a Google purchase; initGooglePay must run first to store the activity and
 * set up PayUtils. toGooglePay gets a temp order on a background thread, keeps its orderid, then
 * starts PayUtils.doPay on the UI thread. http_buy and http_verify report to the server on new
 * threads, reading the activity's role fields and the price, product and order id kept here. These
 * fields are shared, so a purchase started before the last one finishes overwrites them.
 */
package com.quaveren.csmwat.unity.me.pay2;

import com.mobile.fps.cmstrike.com.ui.BaseMainActivity;
import com.mobile.fps.cmstrike.com.utils.SystemUtil;
import com.quaveren.csmwat.unity.me.HttpUtils;
import com.quaveren.csmwat.unity.me.R;
import com.quaveren.csmwat.unity.me.gamesdk.AppsFlyer;
import com.quaveren.csmwat.unity.me.gamesdk.FacebookEvents;

import org.json.JSONObject;

/**
 * Google payments through the billing library (PayUtils): a temp order from the server, then the
 * purchase; the result is reported to the server and recorded with AppsFlyer and Facebook.
 */
public class GooglePay2 {
    private static final GooglePay2 instance = new GooglePay2();
    private final PayUtils payUtils = new PayUtils();
    private BaseMainActivity act;
    /**
     * Start as "" and keep their last values; nothing clears them between purchases.
     */
    private String price = "", productName = "", productId = "", orderId = "";

    public static GooglePay2 get() {
        return instance;
    }

    public void initGooglePay(BaseMainActivity activity) {
        act = activity;
        payUtils.init(activity);
    }

    public void resume() {
        payUtils.onResume();
    }

    public void destroy() {
        payUtils.onDestroy();
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    /** Asks the server for a temp order, then starts the purchase of the game's product id. */
    public void toGooglePay(final String productId, String price) {
        // The price argument is not stored; http_buy reports the price given through setPrice.
        this.productId = productId;
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    String order = HttpUtils.getTempOrder(act, act.getPackageName(), SystemUtil.getChannelid(act),
                            act.playerid1, act.playerid1, act.serverid1, productId, act.ext, act.regist);
                    // If the call fails or the reply has no orderid, orderId keeps its previous
                    // value and the purchase still starts.
                    orderId = new JSONObject(order).getString("orderid");
                } catch (Exception e) {
                    MyLog.d("temp order failed: %s", e);
                }
                // The purchase starts only after the order call returns or fails, and is moved
                // back to the UI thread to do so.
                act.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        payUtils.doPay(productId);
                    }
                });
            }
        }).start();
    }

    /** Reports the purchase to the server: state 1 paid, 0 failed with its reason. */
    public void http_buy(final int state, final String orderid, final String failreason) {
        // The toast and the AppsFlyer or Facebook events fire at once on the calling thread,
        // always in USD; only the server report runs on the new thread.
        if (state == 1) {
            act.T(act.getString(R.string.toast_pay_success));
            AppsFlyer.onPay2(act, price, act.serverid1, "USD", "google", orderid, act.getGameId(), act.getChannelid(), "");
            FacebookEvents.PAY.order(act, price, orderid, act.serverid1, "", "USD", FacebookEvents.PAY.CHANNEL_GOOGLE);
        } else {
            AppsFlyer.onPay3(act, price, act.serverid1, "USD", "google", orderid, act.getGameId(), act.getChannelid(), "");
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // productId is the one from the latest toGooglePay, read when the thread runs.
                    HttpUtils.http_pay(act, act.playerid1, act.rolename1, act.serverid1, productId, price, orderid, failreason, state);
                } catch (Exception e) {
                    MyLog.d("pay report failed: %s", e);
                }
            }
        }).start();
    }

    /** Asks the server to deliver a paid and consumed purchase. */
    public void http_verify(final String orderid, final String sku, final String googletoken) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // Sends both the orderid argument and the stored temp orderId from
                    // toGooglePay.
                    HttpUtils.http_devli(act, orderid, act.playerid1, act.getPackageName(), sku, googletoken,
                            act.playerid1, act.serverid1, "", orderId);
                } catch (Exception e) {
                    MyLog.d("delivery failed: %s", e);
                }
            }
        }).start();
    }
}
