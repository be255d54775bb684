/*
 * Stand-in for the in-app billing v3 helper classes that ship with Google Play billing (a billing
 * service, not rebuilt here), called members only. It answers unpaid: setup works, nothing is
 * owned and every purchase flow ends as canceled by the user. Calls are logged under "Billing".
 */
package com.quaveren.csmwat.unity.me.util;

import java.util.HashMap;
import java.util.Map;

public class Inventory {
    final Map<String, Purchase> purchases = new HashMap<>();

    public Purchase getPurchase(String sku) {
        return purchases.get(sku);
    }
}
