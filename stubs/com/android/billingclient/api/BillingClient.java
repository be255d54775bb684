/*
 * Stand-in for the Google Play Billing library (a billing service, not rebuilt here), called
 * members only, in plain synchronous shapes. It answers unpaid: a purchase flow ends with
 * USER_CANCELED and nothing is owned. Calls are logged under the tag "Billing".
 */
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

public class BillingClient {
    public static class BillingResponseCode {
        public static final int SERVICE_DISCONNECTED = -1;
        public static final int OK = 0;
        public static final int USER_CANCELED = 1;
    }

    public static class SkuType {
        public static final String INAPP = "inapp";
    }

    public interface PurchasesUpdatedListener {
        void onPurchasesUpdated(BillingResult result, List<Purchase> purchases);
    }

    public interface BillingClientStateListener {
        void onBillingSetupFinished(BillingResult result);
    }

    public interface ConsumeResponseListener {
        void onConsumeResponse(BillingResult result, String purchaseToken);
    }

    public static class Builder {
        private PurchasesUpdatedListener listener;

        public Builder setListener(PurchasesUpdatedListener listener) {
            this.listener = listener;
            return this;
        }

        public BillingClient build() {
            return new BillingClient(listener);
        }
    }

    public static Builder newBuilder(Context context) {
        return new Builder();
    }

    private final PurchasesUpdatedListener listener;
    private final Handler main = new Handler(Looper.getMainLooper());

    BillingClient(PurchasesUpdatedListener listener) {
        this.listener = listener;
    }

    private static BillingResult ok() {
        return new BillingResult(BillingResponseCode.OK, "");
    }

    public void startConnection(BillingClientStateListener stateListener) {
        main.post(() -> stateListener.onBillingSetupFinished(ok()));
    }

    public void endConnection() {
        Log.i("Billing", "endConnection");
    }

    /**
     * Always OK with no purchases; the real library lists what the account owns.
     */
    public Purchase.PurchasesResult queryPurchases(String skuType) {
        return new Purchase.PurchasesResult(ok(), new ArrayList<>());
    }

    public void querySkuDetailsAsync(String skuType, List<String> skus, SkuDetailsResponseListener detailsListener) {
        List<SkuDetails> details = new ArrayList<>();
        try {
            // Details hold only productId and type, with none of the store's price or title
            // fields.
            for (String sku : skus) details.add(new SkuDetails(new JSONObject().put("productId", sku).put("type", skuType).toString()));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        main.post(() -> detailsListener.onSkuDetailsResponse(ok(), details));
    }

    public BillingResult launchBillingFlow(Activity activity, SkuDetails skuDetails) {
        Log.i("Billing", "launchBillingFlow " + skuDetails.getSku());
        // Every flow ends as USER_CANCELED with a null list; the real library first shows the
        // store's purchase screen.
        main.post(() -> listener.onPurchasesUpdated(new BillingResult(BillingResponseCode.USER_CANCELED, "User canceled"), null));
        return ok();
    }

    public void consumeAsync(String purchaseToken, ConsumeResponseListener consumeListener) {
        Log.i("Billing", "consume " + purchaseToken);
        main.post(() -> consumeListener.onConsumeResponse(ok(), purchaseToken));
    }
}
