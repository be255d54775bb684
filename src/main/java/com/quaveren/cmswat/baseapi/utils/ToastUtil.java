/*
 * Wraps Toast.makeText. Plain toasts are short and are not kept, while showToastCanDestory keeps
 * its long toast in a static field until destorycacel cancels it.
 */
package com.quaveren.cmswat.baseapi.utils;

import android.content.Context;
import android.widget.Toast;

/**
 * Short toasts; the one from showToastCanDestory can be taken away again with destorycacel.
 */
public class ToastUtil {
    private static Toast cancelable;

    public static void showToast(Context context, int resId) {
        showToast(context, context.getString(resId));
    }

    public static void showToast(Context context, String text) {
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }

    public static void showToastCanDestory(Context context, String text) {
        // A new call replaces the stored toast without cancelling the old one, so only the latest
        // one can be cancelled.
        cancelable = Toast.makeText(context, text, Toast.LENGTH_LONG);
        cancelable.show();
    }

    public static void destorycacel() {
        if (cancelable != null) cancelable.cancel();
        cancelable = null;
    }
}
