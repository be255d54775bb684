/*
 * Wraps one BillingClient built on the given activity, and this object receives its purchase
 * updates. The constructor starts the connection. When setup answers OK, it tells the listener and
 * at once queries owned in-app purchases, so earlier purchases also arrive through
 * onPurchasesUpdated. Consume results go back through onConsumeFinished. A purchase update that is
 * not OK with a list goes to GooglePay2.http_buy as state 0.
 */
package com.quaveren.csmwat.unity.me.pay2;

import android.app.Activity;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClient.BillingResponseCode;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsResponseListener;

import java.util.List;

/**
 * Holds the billing client for PayUtils: connects, queries products and owned purchases, starts
 * purchases and consumes them. Purchases go to the BillingUpdatesListener; a purchase flow that
 * ends without one is reported to the server as failed.
 */
public class BillingManager implements BillingClient.PurchasesUpdatedListener {
    public interface BillingUpdatesListener {
        void onBillingClientSetupFinished();

        void onConsumeFinished(BillingResult result, String purchaseToken);

        void onPurchasesUpdated(List<Purchase> purchases);
    }

    private final Activity activity;
    private final BillingUpdatesListener listener;
    private final BillingClient client;
    /**
     * Stays SERVICE_DISCONNECTED until setup answers and then holds that answer's code, which
     * getBillingClientResponseCode returns.
     */
    private int responseCode = BillingResponseCode.SERVICE_DISCONNECTED;

    public BillingManager(Activity activity, final BillingUpdatesListener listener) {
        this.activity = activity;
        this.listener = listener;
        client = BillingClient.newBuilder(activity).setListener(this).build();
        client.startConnection(new BillingClient.BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(BillingResult result) {
                responseCode = result.getResponseCode();
                // When setup fails, the listener is not told, no purchases are queried and nothing
                // else happens.
                if (responseCode == BillingResponseCode.OK) {
                    listener.onBillingClientSetupFinished();
                    queryPurchases();
                }
            }
        });
    }

    public int getBillingClientResponseCode() {
        return responseCode;
    }

    /** Hands owned purchases on, so that ones left unconsumed are delivered. */
    public void queryPurchases() {
        // Queries the client's own record of owned purchases, for INAPP only.
        Purchase.PurchasesResult result = client.queryPurchases(BillingClient.SkuType.INAPP);
        if (result.getBillingResult().getResponseCode() == BillingResponseCode.OK) {
            listener.onPurchasesUpdated(result.getPurchasesList());
        }
    }

    public void querySkuDetailsAsync(String skuType, List<String> skus, SkuDetailsResponseListener detailsListener) {
        client.querySkuDetailsAsync(skuType, skus, detailsListener);
    }

    public void initiatePurchaseFlow(SkuDetails skuDetails, String oldSku) {
        // The outcome arrives later through onPurchasesUpdated below, not as a result of this
        // call.
        client.launchBillingFlow(activity, skuDetails);
    }

    public void consumeAsync(Purchase purchase) {
        client.consumeAsync(purchase.getPurchaseToken(), new BillingClient.ConsumeResponseListener() {
            @Override
            public void onConsumeResponse(BillingResult result, String purchaseToken) {
                // The token comes back with the result, so the listener can tell which purchase
                // finished.
                listener.onConsumeFinished(result, purchaseToken);
            }
        });
    }

    public void destroy() {
        client.endConnection();
    }

    @Override
    public void onPurchasesUpdated(BillingResult result, List<Purchase> purchases) {
        // The else branch also covers a user cancel and an OK with a null list. Each is reported
        // with the reason "billing " plus the code, e.g. USER_CANCELED (1) gives "billing 1".
        if (result.getResponseCode() == BillingResponseCode.OK && purchases != null) {
            listener.onPurchasesUpdated(purchases);
        } else {
            MyLog.d("purchase flow ended: %s", result);
            GooglePay2.get().http_buy(0, "", "billing " + result.getResponseCode());
        }
    }
}
