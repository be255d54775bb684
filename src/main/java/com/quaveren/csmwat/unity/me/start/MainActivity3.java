package com.quaveren.csmwat.unity.me.start;

import com.quaveren.csmwat.unity.me.MEMainActivity3;

/**
 * The game's main activity that pays through the billing library.
 */
public class MainActivity3 extends MEMainActivity3 {
}
