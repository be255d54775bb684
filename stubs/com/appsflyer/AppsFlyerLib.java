/*
 * Stand-in for the AppsFlyer SDK (a tracking service, not rebuilt here): every call is written to
 * the log under the tag "AppsFlyer" with its values.
 */
package com.appsflyer;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.util.Log;

import java.util.Map;
import java.util.TreeMap;

public class AppsFlyerLib {
    private static final AppsFlyerLib instance = new AppsFlyerLib();

    public static AppsFlyerLib getInstance() {
        return instance;
    }

    private void log(String s) {
        Log.i("AppsFlyer", s);
    }

    public void setImeiData(String imei) {
        log("imei " + imei);
    }

    public void setAndroidIdData(String androidId) {
        log("androidId " + androidId);
    }

    public void startTracking(Application application, String devKey) {
        log("startTracking " + devKey);
    }

    public void sendDeepLinkData(Activity activity) {
        log("deepLink " + activity.getIntent().getData());
    }

    public void setCustomerUserId(String id) {
        log("customerUserId " + id);
    }

    public void trackEvent(Context context, String eventName, Map<String, Object> values) {
        log(eventName + " " + new TreeMap<>(values));
    }
}
