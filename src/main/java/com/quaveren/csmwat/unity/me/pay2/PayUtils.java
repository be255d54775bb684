/*
 * Sells a fixed list of in-app products through a BillingManager. init fills sparseArray, which
 * maps numeric keys to SKU ids, and creates the manager. When billing setup finishes, details for
 * every SKU are queried and cached by SKU id in productMaps2. doPay turns a key string into a SKU
 * and its cached details, then starts the purchase flow. Purchase updates for known SKUs in the
 * PURCHASED state are consumed and reported to GooglePay2. init must run before the other methods
 * can reach the manager.
 */
package com.quaveren.csmwat.unity.me.pay2;

import android.app.Activity;
import android.support.v4.util.SparseArrayCompat;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClient.BillingResponseCode;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsResponseListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class PayUtils {
    /**
     * Set only by init; each other method null-checks it, so calling them earlier does nothing.
     */
    private BillingManager mBillingManager;
    HashMap<String,String> productMaps;
    /**
     * Cache from SKU id to SkuDetails, filled by the query callback; doPay sends no purchase while
     * it is empty.
     */
    HashMap<String, SkuDetails> productMaps2;
    /**
     * Numeric product key to SKU id, for example 2010 maps to "tkb_ar_newmonth".
     */
    SparseArrayCompat<String> sparseArray = new SparseArrayCompat<>();
    public void init(Activity activity) {
        initProudctMap();
        mBillingManager = new BillingManager(activity, new BillingManager.BillingUpdatesListener() {
            @Override
            public void onBillingClientSetupFinished() {
                List<String > stringList = new ArrayList<>();
                // SparseArrayCompat keeps keys sorted, so the list runs in key order from 2001 up
                // to 2022.
                for (int i = 0; i< sparseArray.size(); i++){
                    stringList.add(sparseArray.valueAt(i));
                }

              handleManagerAndUiReady(BillingClient.SkuType.INAPP, stringList);
            }

            @Override
            public void onConsumeFinished(BillingResult result, String purchaseToken) {
                MyLog.d("Consumption finished. Purchase token: %s, result: %s", purchaseToken, result.getResponseCode());
                if (result.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                    MyLog.d("Consumption successful. Provisioning.");
                }
                else {
                    MyLog.d("Error while consuming: %1$s", result.getResponseCode());
                }
                MyLog.d("End consumption flow.");
            }

            @Override
            public void onPurchasesUpdated(List<Purchase> purchases) {
                MyLog.d("onPurchasesUpdated");
                for (Purchase purchase : purchases) {

                    MyLog.d("pay code; %s  purchase: %s",purchase.getPurchaseState(),purchase.getSku()) ;

                    switch (purchase.getPurchaseState()) {
                        case Purchase.PurchaseState.PURCHASED:

                            break;

                        case Purchase.PurchaseState.PENDING:

                            break;

                        case Purchase.PurchaseState.UNSPECIFIED_STATE:

                            break;
                    }


                    // Returns a position in sparseArray, not a key; here it only tests whether the
                    // SKU belongs to the table.
                    int position = indexOfValue(purchase.getSku());
                    MyLog.d("onPurchasesUpdated:"+position);
                    // Pending and unspecified purchases fall through without being consumed or
                    // reported.
                    if (position != -1 && purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {
                        MyLog.d("We have gas. Consuming it.");
                       // Consumption is started first, then the order id is passed to both
                       // GooglePay2 calls.
                       mBillingManager.consumeAsync(purchase);
                       GooglePay2.get().http_buy(1,purchase.getOrderId(),"");
                       GooglePay2.get().http_verify(purchase.getOrderId(),purchase.getSku(),purchase.getPurchaseToken());
                    }
                }
            }
        });
    }

    /**
     * Linear, case-sensitive scan of the values; returns -1 when no SKU matches.
     */
    private int indexOfValue(String value2){
        for (int i = 0; i < sparseArray.size(); i++) {
            if (sparseArray.valueAt(i).equals(value2)) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Does nothing before init, or while the stored client code is not OK.
     */
    public void onResume(){
        // If Billing client was already set up, it's still alive.
        // Let's check possible purchases.
        if (mBillingManager != null && mBillingManager.getBillingClientResponseCode()
                == BillingResponseCode.OK) {
            mBillingManager.queryPurchases();
        }

    }


    /**
     * The null check allows this to be called even if init never ran.
     */
    public void onDestroy(){
        MyLog.d("Destroying helper.");
       if (mBillingManager != null) {
            mBillingManager.destroy();
        }
    }

    public void doPay(final String index){
        // Passes for any stored code above SERVICE_DISCONNECTED (-1), which includes OK (0).
        if (mBillingManager != null && mBillingManager.getBillingClientResponseCode() > BillingResponseCode.SERVICE_DISCONNECTED) {
            if(productMaps2!=null&&productMaps2.size()>0){
                int position = -1;
               try {
                    // A non-numeric or null index throws and leaves position at -1. For example,
                    // "abc" ends at the "fail index -1" log.
                    position = Integer.valueOf(index);
                }catch (Exception e){
                    MyLog.d(e.getMessage());
                }
               if(position !=-1){
                   MyLog.d("doPay success");
                   // The parsed value is used as a key, not a position: "2010" gives
                   // "tkb_ar_newmonth", which then gives its cached SkuDetails.
                   mBillingManager.initiatePurchaseFlow(productMaps2.get(sparseArray.get(position)), "");
               }else {
                   MyLog.d("fail index -1");
               }
            }else {
                MyLog.d("map size 0 & null");
            }
        } else {
            MyLog.d( "mBillingManager is Exception , or not init");
        }
    }


    private void handleManagerAndUiReady(final String billingType, List<String> stringList) {
        mBillingManager.querySkuDetailsAsync(billingType, stringList,
                new SkuDetailsResponseListener() {
                    @Override
                    public void onSkuDetailsResponse(BillingResult result, List<SkuDetails> skuDetailsList) {

                        // Log a bad result code, but still use whatever details came back
                        if (result.getResponseCode() != BillingResponseCode.OK) {
                            MyLog.d("Unsuccessful query for type: %s . Error code: %s", billingType, result.getResponseCode());
                        }

                        // Cache the returned SKU details by SKU id
                        if(skuDetailsList!=null&&skuDetailsList.size()>0){
                            // The cache is cleared only when details come back, so a null or empty
                            // response keeps the earlier entries.
                            productMaps2.clear();
                            for (SkuDetails skuDetails: skuDetailsList) {
                                productMaps2.put(skuDetails.getSku(),skuDetails);
                                MyLog.d("SkuDetails: " + skuDetails.toString());
                            }
                        }


                    }
                });
    }


    /**
     * Recreates both maps on each call; put on an existing key overwrites it, so repeated calls
     * add no duplicates.
     */
    private void  initProudctMap(){
        productMaps = new HashMap<>();
        productMaps2 = new HashMap<>();

         sparseArray.put(2010,"tkb_ar_newmonth");
         sparseArray.put(2011,"tkb_ar_new001");
         sparseArray.put(2001,"tkb_ar_new002");
         sparseArray.put(2002,"tkb_ar_new003");
         sparseArray.put(2003,"tkb_ar_new004");
         sparseArray.put(2005,"tkb_ar_new005");
         sparseArray.put(2006,"tkb_ar_new006");
         sparseArray.put(2012,"tkb_ar_new007");
         sparseArray.put(2015,"tkb_arabic_pack003");
         sparseArray.put(2014,"tkb_arabic_pack002");
         sparseArray.put(2013,"tkb_arabic_pack001");
         sparseArray.put(2020,"tkb_v18_special");
         sparseArray.put(2021,"tkb_v18_sweet");
         sparseArray.put(2022,"tkb_v18_immortal");
    }
}
