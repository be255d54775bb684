package com.mobile.fps.cmstrike.com.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

/**
 * The intro step. The project has no video, so it opens the game's main activity at once.
 */
public abstract class BaseMainVideo extends Activity {
    /** The game's main activity, set by the concrete start class. */
    protected Class<?> mainActivityClass;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        startActivity(new Intent(this, mainActivityClass));
        finish();
    }
}
