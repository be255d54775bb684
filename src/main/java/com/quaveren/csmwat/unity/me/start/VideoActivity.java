package com.quaveren.csmwat.unity.me.start;

import android.os.Bundle;

import com.quaveren.csmwat.unity.me.MEMainVideoActivity;

/**
 * The video step, followed by the game's main activity (the billing library one).
 */
public class VideoActivity extends MEMainVideoActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        mainActivityClass = MainActivity3.class;
        super.onCreate(savedInstanceState);
    }
}
