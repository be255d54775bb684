/*
 * Single-method listener handing getFriends its result as one string.
 */
package com.quaveren.csmwat.unity.me.gamesdk.fb;

public interface FacebookGetFriendsCallback {
    public void getFriends(String result);
}
