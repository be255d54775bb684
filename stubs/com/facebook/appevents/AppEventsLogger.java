/*
 * Stand-in for the Facebook SDK (a sign-in and share service, not rebuilt here), called members
 * only. Login and share finish at once through the registered callbacks, posted to the main
 * thread; what they report is computed from the call. Calls are logged under the tag "Facebook".
 */
package com.facebook.appevents;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import com.facebook.GraphRequest;

import java.math.BigDecimal;
import java.util.Currency;

public class AppEventsLogger {
    public static AppEventsLogger newLogger(Context context) {
        return new AppEventsLogger();
    }

    private static void log(String s) {
        Log.i("Facebook", s);
    }

    public void logEvent(String event) {
        log("event " + event);
    }

    public void logEvent(String event, Bundle params) {
        log("event " + event + " " + params);
    }

    public void logPurchase(BigDecimal amount, Currency currency) {
        log("purchase " + amount + " " + currency);
    }

    public void logPurchase(BigDecimal amount, Currency currency, Bundle params) {
        log("purchase " + amount + " " + currency + " " + params);
    }

    public static void setUserID(String id) {
        log("userID " + id);
    }

    public static void updateUserProperties(Bundle params, GraphRequest.Callback callback) {
        log("userProperties " + params);
    }

    public static void activateApp(Context context) {
        log("activateApp");
    }

    public static void deactivateApp(Context context) {
        log("deactivateApp");
    }
}
