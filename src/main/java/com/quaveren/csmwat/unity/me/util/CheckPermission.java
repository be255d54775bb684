/*
 * Single-method callback: the holder calls ok(), which takes no arguments and returns nothing.
 */
package com.quaveren.csmwat.unity.me.util;

public interface CheckPermission {

    public void ok();
}
