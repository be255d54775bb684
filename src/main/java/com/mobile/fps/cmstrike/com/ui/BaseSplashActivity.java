package com.mobile.fps.cmstrike.com.ui;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.widget.ImageView;

/**
 * The splash: shows the logo, then asks for consent while isAllow is not yet stored, and goes on
 * to the video step through toMainVideoAct once it is.
 */
public abstract class BaseSplashActivity extends Activity {
    protected ImageView iv_logo;
    protected boolean isAllow;
    protected SharedPreferences.Editor editor;
    /** The video step, set by the concrete start class. */
    protected Class<?> mainVideoClass;

    public abstract void setSplashView();

    public abstract void toMainVideoAct();

    public abstract void start();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        iv_logo = new ImageView(this);
        setContentView(iv_logo);
        setSplashView();
        SharedPreferences sp = getSharedPreferences("splash", MODE_PRIVATE);
        isAllow = sp.getBoolean("isAllow", false);
        editor = sp.edit();
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (isAllow) {
                    toMainVideoAct();
                } else {
                    start();
                }
            }
        }, 1000);
    }
}
