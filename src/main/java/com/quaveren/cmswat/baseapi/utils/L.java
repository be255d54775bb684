package com.quaveren.cmswat.baseapi.utils;

import android.util.Log;

/**
 * Log lines of the SDK, Google, Facebook and the game's own SDK parts.
 */
public class L {
    public static void d(String msg) {
        Log.d("nd", msg);
    }

    public static void g(String msg) {
        Log.d("nd_google", msg);
    }

    public static void fb(String msg) {
        Log.d("nd_facebook", msg);
    }

    public static void ug(String msg) {
        Log.d("nd_ugame", msg);
    }
}
