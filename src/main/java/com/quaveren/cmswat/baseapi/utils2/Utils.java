/*
 * Keeps a weak reference to the Application and a Handler bound to the main looper, so any caller
 * can fetch the app object or post delayed work onto the UI thread.
 */
package com.quaveren.cmswat.baseapi.utils2;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;

import java.lang.ref.WeakReference;

public class Utils {

    static WeakReference<Application> sApp;

    /**
     * setApp must run first, or sApp is still null here.
     */
    public static Application getApp() {
        return sApp.get();
    }

    public static void setApp(Application app) {
        sApp= new WeakReference<>(app);
    }

    private static final Handler UTIL_HANDLER = new Handler(Looper.getMainLooper());

    public static void runOnUiThreadDelayed(Runnable runnable, long delayMillis){
        UTIL_HANDLER.postDelayed(runnable,delayMillis);
    }
}
