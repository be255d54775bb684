/*
 * Builds JSON bodies for the payment, delivery and temporary-order endpoints and posts them
 * through NDBaseHttpUtils. Payment and delivery requests carry a 10-digit timestamp and an appkey:
 * the MD5 of selected fields joined with the timestamp and secretkey, which the server can
 * recompute. The order of fields in that concatenation is part of the signature. Each URL is
 * url_head or api_head plus a relative path held in a static field.
 */
package com.quaveren.csmwat.unity.me;

import android.content.Context;

import com.mobile.fps.cmstrike.com.net.api.NDBaseHttpUtils;
import com.mobile.fps.cmstrike.com.utils.NDMD5Utils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class HttpUtils {

	/**
	 * getTempOrder prefixes its path with this value; while it stays empty, the posted URL is just
	 * the relative path.
	 */
	public static String api_head = "";
	public static String url_head = "http://pay-server.example/";
	public static int gameid = 41;
	public static String secretkey = "YOUR_SECRET_KEY";
	
	public static String url_pay = "purchase/pur.php";
	public static String url_devli = "purchase/delivergoods.php";
	
	public static String url_get_temple_orderid = "pay/getTempOrder.php";
	
	public static String url_register = "login/reg.php";
	
	
	public static void http_pay(Context context, String uid,String rolename,String sid, String sku,String amount, String orderid,
			 String failreason, int state ) throws Exception {
		JSONObject job = new JSONObject();

		// While the millisecond count has 13 digits, its first 10 digits are whole seconds, e.g.
		// 1700000000123 becomes "1700000000".
		String timestamp = String.valueOf((System.currentTimeMillis())).substring(0, 10);
		// The signed string is uid, gameid, amount, orderid, timestamp and secretkey joined with
		// no separators; concatenation turns the int gameid into its decimal text, e.g. "u1" + 41
		// + "0.99" gives "u1410.99".
		String appkey = NDMD5Utils.MD5(uid + gameid + amount + orderid + timestamp + secretkey);

		job.put("uid", uid);
		job.put("rolename", rolename);
		job.put("sid", sid);
		job.put("sku", sku);
		job.put("amount", amount);
		// channel, state and gameid go in as JSON numbers here, while http_pay_json sends the same
		// fields as strings.
		job.put("channel", 1);
		job.put("currency", "USD");
		job.put("orderid", orderid);
		job.put("failreason", failreason);
		job.put("state", state);
		job.put("gameid", gameid);
		job.put("timestamp", timestamp);
		job.put("appkey", appkey);

		String url = url_head + url_pay;
		httpPost(context, url, job.toString());
	}


	/**
	 * 支付上传到服务器
	 */
	public static JSONObject http_pay_json(String uid,String rolename,String sid, String sku,String amount, String orderid,
										   String failreason, int state ){

		// Produces the same fields and signature as http_pay but sends nothing and returns the
		// object; every value is a string because the map is String-to-String.
		Map<String,String> map = new HashMap<String, String>();

		String timestamp = String.valueOf((System.currentTimeMillis())).substring(0, 10);
		String appkey = NDMD5Utils.MD5(uid + gameid + amount + orderid + timestamp + secretkey);

		map.put("uid",uid);
		map.put("rolename",rolename);
		map.put("sid",sid);
		map.put("sku",sku);
		map.put("amount",amount);
		map.put("channel","1");
		map.put("currency","USD");
		map.put("orderid",orderid);
		map.put("failreason",failreason);
		map.put("state",String.valueOf(state));
		map.put("gameid",String.valueOf(gameid));
		map.put("timestamp",timestamp);
		map.put("appkey",appkey);

		JSONObject object = new JSONObject(map);

		return object;
	}

	public static void http_devli(Context context, String orderid, String uid, String packname, String sku, String googletoken,
								  String ext1, String ext2, String ext3, String referenceId
								  ) throws Exception {

		JSONObject job = new JSONObject();

		String timestamp =String.valueOf((System.currentTimeMillis())).substring(0, 10);
		// Delivery signs a different field set and order: orderid, gameid, uid, timestamp,
		// secretkey.
		String appkey = NDMD5Utils.MD5(orderid + gameid + uid + timestamp + secretkey);

		job.put("gameid", gameid);
		job.put("uid", uid);
		job.put("packname", packname);
		job.put("sku", sku);
		job.put("googletoken", googletoken);
		job.put("timestamp", timestamp);
		job.put("appkey", appkey);
		job.put("orderid", orderid);
		job.put("ext1", ext1);
		job.put("ext2", ext2);
		job.put("ext3", ext3);
		job.put("referenceId", referenceId);

		String url = url_head + url_devli;
		httpPost(context, url, job.toString());
	}





	/**
	 * Shared by http_pay and http_devli; returns whatever NDBaseHttpUtils.Http.post returns for
	 * the JSON body.
	 */
	public static String httpPost(Context context, String url, String jsonstr) {
		return NDBaseHttpUtils.Http.post(context, url, jsonstr);
	}

	/**
	 * 获取临时订单号
	 */
	public static String getTempOrder(Context context,String packagename,String channelid,String sdkuserid,String playerid,String serverid,String productid,String ext,String regist)throws Exception{
		// Unlike the other two requests, this body carries no timestamp or appkey, device is fixed
		// to "1", and the raw response string is returned to the caller.
		JSONObject job = new JSONObject();


		job.put("packagename", packagename);
		job.put("channelid", channelid);
		job.put("sdkuserid", sdkuserid);
		job.put("playerid", playerid);
		job.put("serverid", serverid);
		job.put("productid", productid);
		job.put("ext", ext);
		job.put("device", "1");
		job.put("regist",regist);

		String url = api_head+url_get_temple_orderid;
		String result = NDBaseHttpUtils.Http.post(context, url, job.toString());
		return result;
	}
}
