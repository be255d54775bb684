package com.quaveren.csmwat.unity.me.util;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

/**
 * The device id that fast register sends: made once and kept in preferences. check() makes sure
 * it exists and then tells the CheckPermission listener.
 */
public class FirebaseAnalyticsUtil {
    private static CheckPermission listener;
    private static Context context;
    private static String uuid;

    public static void setCheckPermissionListener(CheckPermission checkPermission) {
        listener = checkPermission;
    }

    public static void setContext(Context ctx) {
        context = ctx.getApplicationContext();
    }

    public static FirebaseAnalyticsUtil buidleID(Context ctx) {
        SharedPreferences sp = ctx.getSharedPreferences("device", Context.MODE_PRIVATE);
        uuid = sp.getString("uuid", null);
        if (uuid == null) {
            uuid = UUID.randomUUID().toString();
            sp.edit().putString("uuid", uuid).commit();
        }
        return new FirebaseAnalyticsUtil();
    }

    public void check() {
        if (listener != null) listener.ok();
    }

    public static String getUUID() {
        return uuid;
    }
}
