/*
 * Stand-in for the Facebook SDK (a sign-in and share service, not rebuilt here), called members
 * only. Login and share finish at once through the registered callbacks, posted to the main
 * thread; what they report is computed from the call. Calls are logged under the tag "Facebook".
 */
package com.facebook;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import org.json.JSONArray;
import org.json.JSONObject;

public class GraphRequest {
    public interface Callback {
        void onCompleted(GraphResponse response);
    }

    private final AccessToken token;
    private final String path;
    private final Callback callback;

    public GraphRequest(AccessToken token, String path, Bundle parameters, HttpMethod method, Callback callback) {
        this.token = token;
        this.path = path;
        this.callback = callback;
    }

    /** Answers /me/ids_for_business with the token's user under this app; offline, with no body. */
    public void executeAsync() {
        Log.i("Facebook", "graph " + path);
        new Handler(Looper.getMainLooper()).post(() -> {
            JSONObject json = new JSONObject();
            try {
                JSONArray data = new JSONArray();
                if (token != null && path.endsWith("ids_for_business")) {
                    data.put(new JSONObject().put("id", token.getUserId())
                            .put("app", new JSONObject().put("id", FacebookSdk.context.getPackageName())));
                }
                json.put("data", data);
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
            callback.onCompleted(new GraphResponse(FacebookSdk.online() ? json : null));
        });
    }
}
