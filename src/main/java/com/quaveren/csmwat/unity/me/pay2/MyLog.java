package com.quaveren.csmwat.unity.me.pay2;

import android.util.Log;

/**
 * Log lines of the billing library path, with String.format arguments.
 */
public class MyLog {
    public static void d(String format, Object... args) {
        Log.d("pay2", args.length == 0 ? String.valueOf(format) : String.format(format, args));
    }
}
