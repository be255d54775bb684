/*
 * Stand-in for the Facebook SDK (a sign-in and share service, not rebuilt here), called members
 * only. Login and share finish at once through the registered callbacks, posted to the main
 * thread; what they report is computed from the call. Calls are logged under the tag "Facebook".
 */
package com.facebook.login;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.FacebookSdk;

import java.util.Collection;
import java.util.Random;
import java.util.UUID;

public class LoginManager {
    private static final LoginManager instance = new LoginManager();
    private FacebookCallback<LoginResult> callback;

    public static LoginManager getInstance() {
        return instance;
    }

    public void registerCallback(CallbackManager manager, FacebookCallback<LoginResult> callback) {
        this.callback = callback;
    }

    public void logOut() {
        AccessToken.setCurrentAccessToken(null);
    }

    /**
     * The device's Facebook user is made once per install and kept; each login gets a new token.
     * Asking for no permission at all is refused, as the service does.
     */
    public void logInWithReadPermissions(Activity activity, Collection<String> permissions) {
        Log.i("Facebook", "login " + permissions);
        final FacebookCallback<LoginResult> target = callback;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (permissions.isEmpty()) {
                target.onError(new FacebookException("no permission asked"));
                return;
            }
            SharedPreferences sp = activity.getSharedPreferences("facebook_user", 0);
            String user = sp.getString("id", null);
            if (user == null) {
                user = String.valueOf(1000000000L + new Random().nextInt(Integer.MAX_VALUE));
                sp.edit().putString("id", user).commit();
            }
            FacebookSdk.sdkInitialize(activity); // the real SDK starts with the app; here the login starts it
            AccessToken token = new AccessToken(user, UUID.randomUUID().toString());
            AccessToken.setCurrentAccessToken(token);
            target.onSuccess(new LoginResult(token));
        });
    }
}
