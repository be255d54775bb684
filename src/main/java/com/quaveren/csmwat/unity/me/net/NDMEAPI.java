/*
 * Sends account, purchase, order and record requests to the game backend as static calls that each
 * return the reply string and declare throws Exception. The account calls join getApiHead with a
 * relative path from NDMEConfig and delegate to ACCOUNT. The other calls look up their endpoint
 * through ResUtil.getString, assemble a JSON body and post it with NDBaseHttpUtils.Http.post.
 * getRSA and get_record sign their body with an MD5 over a seconds timestamp plus secretkeyCmswat.
 */
package com.quaveren.csmwat.unity.me.net;

import android.content.Context;
import android.util.Log;

import com.mobile.fps.cmstrike.com.net.api.NDAPI;
import com.mobile.fps.cmstrike.com.net.api.NDBaseHttpUtils;
import com.mobile.fps.cmstrike.com.utils.NDMD5Utils;
import com.mobile.fps.cmstrike.com.utils.ResUtil;
import com.mobile.fps.cmstrike.com.utils.SystemUtil;

import org.json.JSONObject;

public class NDMEAPI extends NDAPI implements NDMEConfig {

    public static String http_fast_reg_mcode(Context c, String mcode, String gameid) throws Exception { 
    	// The relative path is appended with no separator, so any slash must come from the head
    	// value. ACCOUNT.regist receives the game id before the machine code, the reverse of the
    	// order here.
    	String url= getApiHead(c)+ url_fast_reg_mcode;
    	return ACCOUNT.regist(c, url, secretkey_ir, gameid, mcode);
    }
    public static String http_login(Context c, String gameid, String username,String pw) throws Exception {
    	String url= getApiHead(c)+ url_login;
    	return ACCOUNT.login(c, url, secretkey_ir, gameid, username,pw);
    }
    public static String getProduct(Context context, String orderId,String purchaseState,String developerPayload,String productId,String signature, String purchaseToken)throws Exception{
        String url= ResUtil.getString(context, CmswatApi.ME.API_GET_PRODUCT_GOOGLE);
        // Posts the purchase fields unchanged, together with package name and channel id; no
        // timestamp or digest is added.
        JSONObject jsonObject= new JSONObject();
        jsonObject.put("packagename",context.getPackageName());
        jsonObject.put("channelid", SystemUtil.getChannelid(context));
        jsonObject.put("orderId",orderId);
        jsonObject.put("purchaseState",purchaseState);
        jsonObject.put("developerPayload",developerPayload);
        jsonObject.put("productId",productId);
        jsonObject.put("signature",signature);
        jsonObject.put("purchaseToken",purchaseToken);
        return NDBaseHttpUtils.Http.post(context,url,jsonObject.toString());
    }
    public static String getTempOrder(Context c, String packagename, String channelid, String productId, String orderid,
                                      String extra) throws Exception {
    	// Takes its endpoint from the TEMP_ORDER key and hands everything else to
    	// NDAPI.Pay.getTempOrder.
    	return NDAPI.Pay.getTempOrder(c,ResUtil.getString(c, CmswatApi.API.TEMP_ORDER), packagename, channelid, productId, orderid, extra);
    }
    public static String getRSA(Context c) throws Exception {
        String url=ResUtil.getString(c, CmswatApi.ME.API_GET_RSA);
        JSONObject jsonObject= new JSONObject();
        // Keeps the first ten digits of the millisecond clock, which gives whole seconds by
        // truncation: 1234567890123 becomes "1234567890".
        String timeStamp=String.valueOf(System.currentTimeMillis()).substring(0,10);
        jsonObject.put("time",timeStamp);
        jsonObject.put("appkey",NDMD5Utils.MD5(timeStamp+secretkeyCmswat));

        String res= NDBaseHttpUtils.Http.post(c,url,jsonObject.toString());
        Log.d("unity", res);
        return res;
    }
    public static String get_record(Context c,String gameid,String serverid,String uid,String flag) throws Exception {
        String url=ResUtil.getString(c, CmswatApi.ME.API_GET_RECORD);
        JSONObject jsonObject= new JSONObject();
        String timeStamp=String.valueOf(System.currentTimeMillis()).substring(0,10);
        jsonObject.put("uid",uid);
        jsonObject.put("flag",flag);
        jsonObject.put("gameid",gameid);
        jsonObject.put("serverid",serverid);
        jsonObject.put("timestamp",timeStamp);
        // Concatenates gameid, serverid, uid, timestamp and the key with no separators. Changing
        // the order changes the digest, and flag is sent but not covered by it.
        jsonObject.put("key",NDMD5Utils.MD5(gameid+serverid+uid+timeStamp+secretkeyCmswat));

        return NDBaseHttpUtils.Http.post(c,url,jsonObject.toString());

    }

}
