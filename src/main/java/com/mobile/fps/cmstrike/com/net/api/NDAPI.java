/*
 * Builds the JSON bodies for the login, register and temp-order calls and posts each through
 * NDBaseHttpUtils.Http.post, returning the reply text, which is "" when the call fails. Login and
 * register both take their time from timestamp(), so the signed time and the sent time are the
 * same string. The pay call sends no signature.
 */
package com.mobile.fps.cmstrike.com.net.api;

import android.content.Context;

import com.mobile.fps.cmstrike.com.utils.NDMD5Utils;
import com.mobile.fps.cmstrike.com.utils.ResUtil;

import org.json.JSONObject;

/**
 * Account and order calls to the game server. Login and register bodies are signed with an MD5
 * over their fields, a seconds timestamp and the secret key.
 */
public class NDAPI {
    public static String getApiHead(Context context) {
        // API_HEAD is read as a string resource, so a build without that resource gets an empty
        // head.
        return ResUtil.getString(context, "API_HEAD");
    }

    private static String timestamp() {
        // Keeps the first ten digits of the millisecond clock. While that count has thirteen
        // digits this is whole seconds, e.g. 1234567890123 gives 1234567890.
        return String.valueOf(System.currentTimeMillis()).substring(0, 10);
    }

    public static class ACCOUNT {
        public static String login(Context c, String url, String secretkey, String gameid, String username, String password) throws Exception {
            String time = timestamp();
            // The sign is MD5 of gameid, username, password, time and secretkey joined in that
            // order with no separator. Any change to the fields or their order changes the
            // signature.
            JSONObject job = new JSONObject().put("gameid", gameid).put("username", username).put("password", password)
                    .put("timestamp", time).put("sign", NDMD5Utils.MD5(gameid + username + password + time + secretkey));
            return NDBaseHttpUtils.Http.post(c, url, job.toString());
        }

        public static String regist(Context c, String url, String secretkey, String gameid, String mcode) throws Exception {
            String time = timestamp();
            // Same scheme as login, with mcode in place of username and password.
            JSONObject job = new JSONObject().put("gameid", gameid).put("mcode", mcode)
                    .put("timestamp", time).put("sign", NDMD5Utils.MD5(gameid + mcode + time + secretkey));
            return NDBaseHttpUtils.Http.post(c, url, job.toString());
        }
    }

    public static class Pay {
        public static String getTempOrder(Context c, String url, String packagename, String channelid, String productId,
                                          String orderid, String extra) throws Exception {
            // device is always sent as "1", and ext carries the caller's extra text as given.
            JSONObject job = new JSONObject().put("packagename", packagename).put("channelid", channelid)
                    .put("productid", productId).put("orderid", orderid).put("ext", extra).put("device", "1");
            return NDBaseHttpUtils.Http.post(c, url, job.toString());
        }
    }
}
