package com.mobile.fps.cmstrike.com.ui;

import android.app.Application;

import com.quaveren.cmswat.baseapi.utils2.Utils;

/**
 * The game's Application; it hands itself to Utils, which the permission helpers read.
 */
public class NDApplication extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
        Utils.setApp(this);
    }
}
