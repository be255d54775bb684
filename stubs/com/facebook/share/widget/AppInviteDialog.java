/*
 * Stand-in for the Facebook SDK (a sign-in and share service, not rebuilt here), called members
 * only. Login and share finish at once through the registered callbacks, posted to the main
 * thread; what they report is computed from the call. Calls are logged under the tag "Facebook".
 */
package com.facebook.share.widget;

import android.app.Activity;
import android.util.Log;

import com.facebook.FacebookSdk;
import com.facebook.share.model.AppInviteContent;

public class AppInviteDialog {
    public static boolean canShow() {
        return FacebookSdk.appInstalled();
    }

    public static void show(Activity activity, AppInviteContent content) {
        Log.i("Facebook", "invite " + content.link + " " + content.preview);
    }
}
