package com.quaveren.cmswat.baseapi.utils;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;

/**
 * The progress dialog shown while a call to the server runs.
 */
public class LoadingDialog {
    public static Dialog newDialog(Context context) {
        ProgressDialog dialog = new ProgressDialog(context);
        dialog.setCancelable(false);
        return dialog;
    }
}
