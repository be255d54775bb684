package com.mobile.fps.cmstrike.com.net.api;

import android.content.Context;
import android.util.Log;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/**
 * HTTP calls to the game server. The setting nd.server (a system property such as
 * http://localhost:8080) sends every call to that server instead, with the same path.
 */
public class NDBaseHttpUtils {
    public static class Http {
        /** Posts the JSON body and returns the answer's text, or "" when the call fails. */
        public static String post(Context context, String url, String json) {
            try {
                String server = System.getProperty("nd.server");
                if (server != null) url = server + new URL(url).getFile();
                HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
                connection.setRequestMethod("POST");
                connection.setConnectTimeout(15000);
                connection.setReadTimeout(15000);
                connection.setDoOutput(true);
                connection.setRequestProperty("Content-Type", "application/json; charset=utf-8");
                try (OutputStream out = connection.getOutputStream()) {
                    out.write(json.getBytes(StandardCharsets.UTF_8));
                }
                if (connection.getResponseCode() != 200) return "";
                return new String(connection.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
            } catch (Exception e) {
                Log.w("NDBaseHttpUtils", url + " " + e);
                return "";
            }
        }
    }
}
