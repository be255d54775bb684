/*
 * A single shared wrapper around IabHelper in-app billing for one activity. initGooglePay sets up
 * the helper, and once setup succeeds it registers a receiver for purchase-update broadcasts and
 * queries inventory. initProudctMap fills the map from game ids to store product ids. toGooglePay
 * fetches a server order in the background and starts the purchase flow. The activity must forward
 * onActivityResult here so the helper can pass the purchase result to
 * MyOnIabPurchaseFinishedListener. The listener classes reach back through get() to read mHelper,
 * prodctid, orderId and the activity.
 */
package com.quaveren.csmwat.unity.me.pay;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.util.Log;

import com.mobile.fps.cmstrike.com.ui.BaseMainActivity;
import com.mobile.fps.cmstrike.com.utils.SystemUtil;
import com.quaveren.cmswat.baseapi.utils.L;
import com.quaveren.csmwat.unity.me.HttpUtils;
import com.quaveren.csmwat.unity.me.util.IabBroadcastReceiver;
import com.quaveren.csmwat.unity.me.util.IabHelper;
import com.quaveren.csmwat.unity.me.util.IabResult;

import java.util.HashMap;

import org.json.JSONObject;

public class GooglePay implements IabBroadcastReceiver.IabBroadcastListener {
    static String TAG = "googlepay";
    IabHelper mHelper;
    /**
     * Request code handed to launchPurchaseFlow; the helper's handleActivityResult only recognises
     * results that carry it.
     */
    private static final int RC_REQUEST = 10001;
    private IabBroadcastReceiver mBroadcastReceiver;
    private HashMap<String, String> productMaps;// 存放恐怖ID:GooglePay后台使用的产品ID 对机
    private BaseMainActivity act;
    private String orderJson;
    /**
     * Game-side id of the purchase in progress; http_buy reads it back through get().
     */
    String prodctid = "";
    private String price = "", productName = "";
    private static final String base64EncodedPublicKey = "YOUR_BASE64_ENCODED_PUBLIC_KEY";

    public Context getContext() {
        return act;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    /**
     * Returns true when there is no helper or the helper did not recognise the result. Returns
     * false when the helper consumed the result or threw.
     */
    public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
        try {
            // Pass on the activity result to the helper for handling
            if (mHelper == null || !mHelper.handleActivityResult(requestCode, resultCode, data)) {
                return true;
            } else {
                L.d("onActivityResult handled by IABUtil.");
            }
        } catch (Exception e) {
            e.printStackTrace();
            L.d("mHelper.handleActivityResult(re error");
        }
        return false;
    }

    public static GooglePay get() {
        return GooglePayInner.sGooglePay;
    }

    /**
     * Holder class: the instance is created when the holder is first initialised, on the first
     * get(). The JVM does this once and thread-safely.
     */
    public static final class GooglePayInner {
        static final GooglePay sGooglePay = new GooglePay();
    }

    /**
     * 初始化googlepay支付
     */
    public void initGooglePay(final BaseMainActivity activity) {
        act = activity;
        mHelper = new IabHelper(act, base64EncodedPublicKey);
        mHelper.enableDebugLogging(false);
        Log.d(TAG, "Starting setup.");
        // Setup finishes asynchronously, so everything below runs in the callback, and only after
        // billing is available.
        mHelper.startSetup(new IabHelper.OnIabSetupFinishedListener() {
            public void onIabSetupFinished(IabResult result) {
                Log.d(TAG, "Setup finished.");
                if (!result.isSuccess()) {
                    complain("Problem setting up in-app billing: " + result);
                    return;
                }
                // The helper may have been cleared while setup was running.
                if (mHelper == null) return;
                mBroadcastReceiver = new IabBroadcastReceiver(GooglePay.this);
                IntentFilter broadcastFilter =
                        new IntentFilter("com.android.vending.billing.PURCHASES_UPDATED");
                // The receiver calls receivedBroadcast when purchases change outside the purchase
                // flow.
                act.registerReceiver(mBroadcastReceiver, broadcastFilter);
                Log.d(TAG, "Setup successful. Querying inventory.");
                try {
                    // Querying at startup lets the inventory listener consume items that are still
                    // owned from earlier purchases.
                    mHelper.queryInventoryAsync(mGotInventoryListener);
                } catch (IabHelper.IabAsyncInProgressException e) {
                    complain("Error querying inventory. Another async operation in progress.");
                }
            }
        });

    }

    /**
     * 初始化产品ID
     */
    public void initProudctMap() {
        // Must run before toGooglePay, which looks ids up here. A game id that is not in the map
        // gives a null product id.
        productMaps = new HashMap<String, String>();
        productMaps.put("2010", "tkb_ar_newmonth");
        productMaps.put("2011", "tkb_ar_new001");
        productMaps.put("2001", "tkb_ar_new002");
        productMaps.put("2002", "tkb_ar_new003");
        productMaps.put("2003", "tkb_ar_new004");
        productMaps.put("2005", "tkb_ar_new005");
        productMaps.put("2006", "tkb_ar_new006");
        productMaps.put("2012", "tkb_ar_new007");
        productMaps.put("2015", "tkb_arabic_pack003");
        productMaps.put("2014", "tkb_arabic_pack002");
        productMaps.put("2013", "tkb_arabic_pack001");
        productMaps.put("2020", "tkb_v18_special");
        productMaps.put("2021", "tkb_v18_sweet");
        productMaps.put("2022", "tkb_v18_immortal");
    }

    /**
     * Server-side order id parsed by toGooglePay's background thread and sent with the delivery
     * request in http_verify. It stays unchanged if the request or the parsing fails.
     */
    String orderId = "";

    /**
     * 参数：商品id
     */
    public void toGooglePay(final String prodctid, String s) {
        // The order request does network I/O, so it runs on its own thread. Its result only lands
        // in orderJson and orderId; nothing here waits for it.
        new Thread(new Runnable() {
            private int result;

            @Override
            public void run() {
                try {
                    orderJson = HttpUtils.getTempOrder(act, act
                                    .getPackageName(),
                            SystemUtil
                                    .getChannelid(act),

                            act.playerid1,
                            act.playerid1, act.serverid1,
                            "", act.ext, act.regist);
                    L.d(orderJson + "   " + act.ext);
                } catch (Exception e) {
                    try {
                        e.printStackTrace();
                    } catch (Exception e1) {
                        e1.printStackTrace();
                    }
                }
                try {
                    // If the request threw, orderJson keeps its previous value or is null. A null
                    // value makes parsing fall into the catch, and orderId is left as it was.
                    JSONObject json = new JSONObject(orderJson);
                    result = json.getInt("result");
                    orderId = json.getString("orderid");
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        }).start();
        this.prodctid = prodctid;
        String productId = productMaps.get(prodctid);
        try {
            // Starts at once on the calling thread. The outcome arrives through onActivityResult
            // and mPurchaseFinishedListener, and the last argument is the developer payload.
            mHelper.launchPurchaseFlow(act, productId, RC_REQUEST,
                    mPurchaseFinishedListener, "DIAMONDS");
        } catch (Exception e) {
            // Only logs: the purchase does not start and the caller is not told.
            complain("Error launching purchase flow. Another async operation in progress.");

        }
    }

    void complain(String message) {
        Log.e(TAG, "**** TrivialDrive Error: " + message);
    }

    /**
     * 广播监听者
     */
    @Override
    public void receivedBroadcast() {
        // Received a broadcast notification that the inventory of items has changed
        try {
            // Re-querying lets the inventory listener consume any newly owned items.
            mHelper.queryInventoryAsync(mGotInventoryListener);
        } catch (IabHelper.IabAsyncInProgressException e) {
            e.printStackTrace();
        }
    }

    // Listener that's called when we finish querying the items and subscriptions we own
    private IabHelper.QueryInventoryFinishedListener mGotInventoryListener = new MyQueryInventoryFinishedListener();

    /**
     * Shared by the inventory listener when it consumes products that are still owned.
     */
    IabHelper.OnConsumeFinishedListener mConsumeFinishedListener = new MyOnConsumeFinishedListener();//消耗监听
    // Callback for when a purchase is finished 购买成功调用的
    private IabHelper.OnIabPurchaseFinishedListener mPurchaseFinishedListener = new MyOnIabPurchaseFinishedListener();
}
