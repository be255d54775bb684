/*
 * Stand-in for the Facebook SDK (a sign-in and share service, not rebuilt here), called members
 * only. Login and share finish at once through the registered callbacks, posted to the main
 * thread; what they report is computed from the call. Calls are logged under the tag "Facebook".
 */
package com.facebook;

import android.content.Context;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;

public class FacebookSdk {
    static Context context;

    public static void setIsDebugEnabled(boolean enabled) {
        Log.i("Facebook", "debug " + enabled);
    }

    public static void sdkInitialize(Context c) {
        context = c.getApplicationContext();
    }

    /** Photo shares and invites need the Facebook app on the device. */
    public static boolean appInstalled() {
        try {
            context.getPackageManager().getPackageInfo("com.facebook.katana", 0);
            return true;
        } catch (PackageManager.NameNotFoundException | NullPointerException e) {
            return false;
        }
    }

    /** The profile and Graph requests need a network. */
    static boolean online() {
        NetworkInfo net = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        return net != null && net.isConnected();
    }
}
