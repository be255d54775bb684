/*
 * Receives the three share outcomes that FacebookClass relays from its share dialog.
 */
package com.quaveren.csmwat.unity.me.gamesdk.fb;

public interface FacebookShareUrlCallback {
    void success();
    void fail();
    void cancel();
}
