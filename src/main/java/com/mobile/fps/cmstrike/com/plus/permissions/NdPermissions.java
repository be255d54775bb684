package com.mobile.fps.cmstrike.com.plus.permissions;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

/**
 * The dialog that explains a refused permission. Its texts are set by the caller first.
 */
public class NdPermissions {
    public static String sCancel = "";
    public static String sOk = "";
    public static String sTip = "";
    public static String sSetting = "";

    public interface REQUEST_CODE {
        /** Fast register on the login screen, which needs the phone state. */
        int LOGIN = 1001;
    }

    public static class TODO {
        /**
         * OK asks for the permission again, or opens the app's settings when it was refused for
         * good; cancel closes the dialog. The listener, when given, hears which button was pressed.
         */
        public static void openPermissionsDialog(final Activity activity, String message, final boolean refusedForGood,
                                                 final int requestCode, final DialogInterface.OnClickListener listener) {
            new AlertDialog.Builder(activity).setTitle(sTip).setMessage(message)
                    .setPositiveButton(refusedForGood ? sSetting : sOk, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            if (refusedForGood) {
                                Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                                intent.setData(Uri.parse("package:" + activity.getPackageName()));
                                activity.startActivityForResult(intent, requestCode);
                            } else {
                                activity.requestPermissions(new String[]{Manifest.permission.READ_PHONE_STATE}, requestCode);
                            }
                            if (listener != null) listener.onClick(dialog, which);
                        }
                    })
                    .setNegativeButton(sCancel, listener).show();
        }
    }
}
