package com.quaveren.cmswat.baseapi.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Keeps the last account that logged in, so the login screen can fill it in next time.
 */
public class AccountShareUtil {
    public static void record(Context context, String username, String password) {
        context.getSharedPreferences("account", Context.MODE_PRIVATE).edit()
                .putString("username", username).putString("password", password).commit();
    }

    /** The username and password, "" when none was kept. */
    public static String[] get(Context context) {
        SharedPreferences sp = context.getSharedPreferences("account", Context.MODE_PRIVATE);
        return new String[]{sp.getString("username", ""), sp.getString("password", "")};
    }
}
