package com.quaveren.csmwat.unity.me.start;

import com.quaveren.csmwat.unity.me.MEMainActivity2;

/**
 * The game's main activity that pays through in-app billing v3.
 */
public class MainActivity2 extends MEMainActivity2 {
}
