/*
 * Receives FacebookClass login outcomes: profile id, link and name, a list of fbid/appid maps, or
 * failure.
 */
package com.quaveren.csmwat.unity.me.gamesdk.fb;

import java.util.HashMap;
import java.util.List;

public interface FacebookLoginCallback {
    public void LoginSuccess(String id,String linkUrl,String name);
    public void LoginFail();
    public void LoginSuccess(List<HashMap<String, String>> fbh5Ids);
}
