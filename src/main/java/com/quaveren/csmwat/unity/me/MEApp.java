/*
 * Application subclass that, after NDApplication's own setup, asks Google Play services whether
 * they are usable on this device and records the answer in a static flag that MELoginActivity
 * reads before any Google sign-in.
 */
package com.quaveren.csmwat.unity.me;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.mobile.fps.cmstrike.com.ui.NDApplication;

public class MEApp extends NDApplication{

    /**
     * Starts true and is only ever set to false, during onCreate.
     */
    public static boolean isSupportGoogleServer=true;
    @Override
    public void onCreate() {
        super.onCreate();
        isSupportGoogleSupport();
    }

    private void isSupportGoogleSupport(){
        GoogleApiAvailability instance = GoogleApiAvailability.getInstance();
        /*
        SUCCESS:0
        SERVICE_MISSING:1
        SERVICE_VERSION_UPDATE_REQUIRED:2
        SERVICE_DISABLED:3
        SERVICE_INVALID:9
        SERVICE_MISSING_PERMISSION:19
        * */
        int isAvailable =instance.isGooglePlayServicesAvailable(this);
        if (isAvailable != ConnectionResult.SUCCESS) {
            isSupportGoogleServer = false;
        }
    }
}
