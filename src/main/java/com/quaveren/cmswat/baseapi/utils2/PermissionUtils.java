/*
 * Checks permissions against the Application from Utils.getApp, so Utils.setApp must have run
 * first. request() answers at once when every permission is held. Otherwise it parks itself in the
 * static pending field and starts PermissionActivity in a new task; that activity asks the system,
 * and on the answer clears pending, finishes and calls onGranted or onDenied.
 */
package com.quaveren.cmswat.baseapi.utils2;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;

/**
 * Runtime permissions: isGranted checks them, and permission(...).callback(...).request() asks
 * the system through a small helper activity and reports whether all were granted.
 */
public class PermissionUtils {
    /**
     * Holds one request at a time, so a second request made before the answer replaces the first.
     */
    private static PermissionUtils pending;
    private final String[] permissions;
    private SimpleCallback callback;

    public interface SimpleCallback {
        void onGranted();

        void onDenied();
    }

    private PermissionUtils(String... permissions) {
        this.permissions = permissions;
    }

    public static boolean isGranted(String... permissions) {
        for (String permission : permissions) {
            // Stops at the first missing permission; an empty list counts as granted.
            if (Utils.getApp().checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) return false;
        }
        return true;
    }

    public static PermissionUtils permission(String... permissions) {
        return new PermissionUtils(permissions);
    }

    public PermissionUtils callback(SimpleCallback callback) {
        this.callback = callback;
        return this;
    }

    public void request() {
        if (isGranted(permissions)) {
            // callback must be set before request(), because it is called here with no null check.
            callback.onGranted();
            return;
        }
        pending = this;
        Utils.getApp().startActivity(new Intent(Utils.getApp(), PermissionActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }

    /** Asks for the pending permissions and closes when the system answers. */
    public static class PermissionActivity extends Activity {
        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            requestPermissions(pending.permissions, 1);
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
            PermissionUtils request = pending;
            pending = null;
            finish();
            // The outcome comes from checking the permissions again, not from grantResults.
            if (isGranted(request.permissions)) {
                request.callback.onGranted();
            } else {
                request.callback.onDenied();
            }
        }
    }
}
