package com.quaveren.csmwat.unity.me.start;

import android.os.Bundle;

import com.quaveren.csmwat.unity.me.MESplashActivity;

/**
 * The launcher: the splash, followed by the video step.
 */
public class SplashActivity extends MESplashActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        mainVideoClass = VideoActivity.class;
        super.onCreate(savedInstanceState);
    }
}
