/*
 * Stand-in for the Facebook SDK (a sign-in and share service, not rebuilt here), called members
 * only. Login and share finish at once through the registered callbacks, posted to the main
 * thread; what they report is computed from the call. Calls are logged under the tag "Facebook".
 */
package com.facebook;

public class AccessToken {
    static AccessToken current;
    private final String userId;
    private final String token;

    public AccessToken(String userId, String token) {
        this.userId = userId;
        this.token = token;
    }

    public static AccessToken getCurrentAccessToken() {
        return current;
    }

    public static void setCurrentAccessToken(AccessToken token) {
        current = token;
        Profile.current = token == null || !FacebookSdk.online() ? null : new Profile(token.userId);
    }

    public String getUserId() {
        return userId;
    }

    public String getToken() {
        return token;
    }
}
