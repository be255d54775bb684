/*
 * Static helpers that turn game and SDK events (install start, login, role creation, level-ups,
 * orders, payments and simple milestones) into AppsFlyer tracking calls. Each method builds a
 * fresh parameter map and hands it to the shared AppsFlyerLib instance with an event name. The
 * keys come either from FacebookEventInter or from AppsFlyer's own af_ names. onCreate is the only
 * caller of startTracking, and setAccountId is called from FacebookEvents.ACCOUNT.upRoleInfo so
 * both services share one user ID. The only state kept here is DEV_KEY.
 */
package com.quaveren.csmwat.unity.me.gamesdk;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.appsflyer.AppsFlyerLib;
import com.quaveren.cmswat.baseapi.utils.L;
import com.ugamehome.gamesdk.game.ThirdSDKHubUtil;

import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.Map;

public class AppsFlyer {
    /**
     * Key handed to startTracking in onCreate; it is a public non-final static, so any new value
     * must be assigned before onCreate runs to take effect.
     */
    public static String DEV_KEY    ="YOUR_APPSFLYER_DEV_KEY";
            
    /**
     * mei and androidId are optional: TextUtils.isEmpty is true for both null and "", so either is
     * skipped rather than passed on. Both identifiers are set before startTracking, and tracking
     * is bound to the Activity's Application rather than to the Activity itself.
     */
    public static void onCreate(Activity context,String mei,String androidId){
        if (!TextUtils.isEmpty(mei)) {
            AppsFlyerLib.getInstance().setImeiData(mei);
        }
        if (!TextUtils.isEmpty(androidId)) {
            AppsFlyerLib.getInstance().setAndroidIdData(androidId);
        }
    
        AppsFlyerLib.getInstance().startTracking(context.getApplication(),DEV_KEY);
        L.d("AppsFlyer=>onCreate=>");
    }
    
    /**
     * Hands the Activity to the SDK so any deep link data attached to it can be reported; only a
     * log line follows.
     */
    public static void onDeepLink(Activity context){
        AppsFlyerLib.getInstance().sendDeepLinkData(context);
        L.d("AppsFlyer=>onDeepLink=>");
    }
    
    
    /**
     * Called from FacebookEvents.ACCOUNT.upRoleInfo with the same value given to Facebook's
     * setUserID, so both services tag events with one ID.
     */
    public static void setAccountId(String id){
        AppsFlyerLib.getInstance().setCustomerUserId(id);
    }
    
    /**
     * The login channel is reported under AppsFlyer's af_registration_method key, although the
     * event sent is af_login.
     */
    public static void setLogin(Context context ,String af_loginchannel){
        L.d(" appsFlayer setLogin=af_loginchannel"+af_loginchannel);
        Map<String, Object> params = new HashMap<>();
        params.put("af_registration_method",af_loginchannel);
        AppsFlyerLib.getInstance().trackEvent(context,"af_login", params);
    }
    
    
    
    /**
     * Mirrors FacebookEvents.ROLE.createInfo: same event name and the same UID and SERVICE_ID
     * keys, so the two services receive matching data.
     */
    public static void onCreateRole(Context context,String uid,String sid){
        L.d(" appsFlayer onCreateRole="+ FacebookEventInter.Event.ACCOUNT_CREATE_ROLE+"uid"+uid);
        Map<String, Object> params = new HashMap<>();
        params.put(FacebookEventInter.Param.UID,uid);
        params.put(FacebookEventInter.Param.SERVICE_ID,sid);
        AppsFlyerLib.getInstance().trackEvent(context,FacebookEventInter.Event.ACCOUNT_CREATE_ROLE,params);
    }
    
    /**
     * Sends nd_account_create with automa under the CHANNEL key and mobileId under FBADID, the
     * same keys FacebookEvents.ROLE.create uses for that event.
     */
    public static void onCreateAccount(Context context,String mei,String automa,String mobileId){
        L.d(" appsFlayer onCreateAccount="+ FacebookEventInter.Event.ACCOUNT_CREATE+"fbadid"+mobileId);
        Map<String, Object> params = new HashMap<>();
        params.put(FacebookEventInter.Param.IMEI,mei);
        params.put(FacebookEventInter.Param.CHANNEL,automa);
        params.put(FacebookEventInter.Param.FBADID,mobileId);
        AppsFlyerLib.getInstance().trackEvent(context,FacebookEventInter.Event.ACCOUNT_CREATE, params);
    }
    
    /**
     * Sends NewEvent.ACCOUNT_CREATE (nd_account_register), not the Event constant named in the log
     * line; mobileId goes under the CHANNEL key.
     */
    public static void onSignUp(Context context,String uid,String mobileId){
        L.d(" appsFlayer onCreateAccount="+ FacebookEventInter.Event.ACCOUNT_CREATE+"uid"+uid);
        Map<String, Object> params = new HashMap<>();
        params.put(FacebookEventInter.Param.CHANNEL,mobileId);
        params.put(FacebookEventInter.Param.UID,uid);
        AppsFlyerLib.getInstance().trackEvent(context,FacebookEventInter.NewEvent.ACCOUNT_CREATE, params);
    }
    
    /**
     * Same parameter layout as onSignUp, sent as the nd_account_exit event.
     */
    public static void exit(Context context,String mobileId,String uid){
        L.d(" appsFlayer onCreateAccount="+ FacebookEventInter.Event.ACCOUNT_CREATE+"uid"+uid);
        Map<String, Object> params = new HashMap<>();
        params.put(FacebookEventInter.Param.CHANNEL,mobileId);
        params.put(FacebookEventInter.Param.UID,uid);
        AppsFlyerLib.getInstance().trackEvent(context,FacebookEventInter.NewEvent.EXIT, params);
    }
    
    /**
     * The level is kept as the string the caller passed, under af_level, next to the role and
     * service IDs.
     */
    public static void onLevelup(Context context,String af_level_,String uid,String sid){
        L.d(" appsFlayer onLevelup=af_level_achieved_level"+af_level_);
        Map<String, Object> params = new HashMap<>();
        params.put("af_level", af_level_);
        params.put(FacebookEventInter.Param.UID,uid);
        params.put(FacebookEventInter.Param.SERVICE_ID,sid);
        AppsFlyerLib.getInstance().trackEvent(context, "af_level_achieved", params);
    }
    
    /**
     * onPay, onPay2 and onPay3 build an identical map and differ only in event name: purchase sum,
     * single success and single failed. af_content_id is stored under SERVICE_ID, and af_revenue
     * stays a String.
     */
    public static void onPay(Context context,String af_revenue,String af_content_id,String af_currency,String af_pay_channel,String uid,String gid,String cid,String time){
        L.d("appsFlayer onpay=af_purchase_price_"+af_revenue);
        Map<String, Object> params = new HashMap<>();
        params.put("af_revenue",af_revenue);
        params.put("af_currency", af_currency);
        params.put(FacebookEventInter.Param.UID,uid);
        params.put(FacebookEventInter.Param.SERVICE_ID,af_content_id);
        params.put(FacebookEventInter.Param.PAY_CHANNEL,af_pay_channel);
        params.put(FacebookEventInter.Param.GID,gid);
        params.put(FacebookEventInter.Param.CHANNEL_ID,cid);
        // DateFormat.format accepts only a Date or a Number, so with a String it throws and the
        // catch stores time unchanged; either way the TIME key is always present.
        try {
            SimpleDateFormat sdf=new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
            String time2=sdf.format(time);
            params.put(FacebookEventInter.Param.TIME,time2);
        }catch (Exception e)
        {
            params.put(FacebookEventInter.Param.TIME,time);
        }
        AppsFlyerLib.getInstance().trackEvent(context, FacebookEventInter.NewEvent.ACCOUNT_PAY_SUM, params);
    }
    
    /**
     * Reports a single successful purchase; the map and time are built exactly as in onPay.
     */
    public static void onPay2(Context context,String af_revenue,String af_content_id,String af_currency,String af_pay_channel,String uid,String gid,String cid,String time){
        L.d("appsFlayer onpay=af_purchase_price_"+af_revenue);
        Map<String, Object> params = new HashMap<>();
        params.put("af_revenue",af_revenue);
        params.put("af_currency", af_currency);
        params.put(FacebookEventInter.Param.UID,uid);
        params.put(FacebookEventInter.Param.SERVICE_ID,af_content_id);
        params.put(FacebookEventInter.Param.PAY_CHANNEL,af_pay_channel);
        params.put(FacebookEventInter.Param.GID,gid);
        params.put(FacebookEventInter.Param.CHANNEL_ID,cid);
        try {
            SimpleDateFormat sdf=new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
            String time2=sdf.format(time);
            params.put(FacebookEventInter.Param.TIME,time2);
        }catch (Exception e)
        {
            params.put(FacebookEventInter.Param.TIME,time);
        }
        AppsFlyerLib.getInstance().trackEvent(context, FacebookEventInter.NewEvent.ACCOUNT_PAY_SUCCESS, params);
    }
    
    
    /**
     * Reports a single failed purchase with the same map as onPay.
     */
    public static void onPay3(Context context,String af_revenue,String af_content_id,String af_currency,String af_pay_channel,String uid,String gid,String cid,String time){
        L.d("appsFlayer onpay=af_purchase_price_"+af_revenue);
        Map<String, Object> params = new HashMap<>();
        params.put("af_revenue",af_revenue);
        params.put("af_currency", af_currency);
        params.put(FacebookEventInter.Param.UID,uid);
        params.put(FacebookEventInter.Param.SERVICE_ID,af_content_id);
        params.put(FacebookEventInter.Param.PAY_CHANNEL,af_pay_channel);
        params.put(FacebookEventInter.Param.GID,gid);
        params.put(FacebookEventInter.Param.CHANNEL_ID,cid);
        try {
            SimpleDateFormat sdf=new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
            String time2=sdf.format(time);
            params.put(FacebookEventInter.Param.TIME,time2);
        }catch (Exception e)
        {
            params.put(FacebookEventInter.Param.TIME,time);
        }
        
        AppsFlyerLib.getInstance().trackEvent(context, FacebookEventInter.NewEvent.ACCOUNT_PAY_FAILED, params);
    }
    
    /**
     * gids fills the SERVICE_ID key, the content ID keeps AppsFlyer's af_content_id key and the
     * price goes under nd_price.
     */
    public static void onOrder(Context context,String af_price,String af_content_id,String gids,String sids,String af_currency,String af_pay_channel){
        L.d(" appsFlayer onOrder=af_add_to_cart_price_"+af_price);
        Map<String, Object> params = new HashMap<>();
        params.put(FacebookEventInter.Param.PRICE,af_price);
        params.put("af_content_id",af_content_id);
        params.put("af_currency", af_currency);
        params.put(FacebookEventInter.Param.PAY_CHANNEL,af_pay_channel);
        params.put(FacebookEventInter.Param.SERVICE_ID,gids);
        AppsFlyerLib.getInstance().trackEvent(context, "af_add_to_cart", params);
    }
    /**
     * This and the following no-argument methods each send a fixed af_Android_ event with an empty
     * map, so only the event name carries information.
     */
    public static void fbShareContent(Context context){
        AppsFlyerLib.getInstance().trackEvent(context, "af_Android_fbShare_content", new HashMap<String, Object>());
    }
    
    public static void fbShareImage(Context context){
        AppsFlyerLib.getInstance().trackEvent(context, "af_Android_fbShare_image", new HashMap<String, Object>());
    }
    public static void levelUp(Context context){
        AppsFlyerLib.getInstance().trackEvent(context, "af_Android_level", new HashMap<String, Object>());
    }
    public static void gcLogin(Context context){
        AppsFlyerLib.getInstance().trackEvent(context, "af_Android_gpgs_login", new HashMap<String, Object>());
    }
    public static void newRole(Context context){
        AppsFlyerLib.getInstance().trackEvent(context, "af_Android_new_role", new HashMap<String, Object>());
    }
    public static void appOpen(Context context){
        AppsFlyerLib.getInstance().trackEvent(context, "af_Android_app_open", new HashMap<String, Object>());
    }
    public static void purchase(Context context){
        AppsFlyerLib.getInstance().trackEvent(context, "af_Android_purchase", new HashMap<String, Object>());
    }
    /**
     * loginType is compared with the ThirdSDKHubUtil.LoginType values; any other code is reported
     * as Guest. For example, a Facebook login sends {uid, channel=Facebook} as
     * af_Android_login_success.
     */
    public static void login(Context context,String uid,int loginType){
        HashMap<String, Object> parameters = new HashMap<String, Object>();
        parameters.put("uid",uid);
        if(loginType == ThirdSDKHubUtil.LoginType.Google)
        {
            parameters.put("channel","Google");
        }
        else if(loginType == ThirdSDKHubUtil.LoginType.Facebook)
        {
            parameters.put("channel","Facebook");
        }
        else
        {
            parameters.put("channel","Guest");
        }
        AppsFlyerLib.getInstance().trackEvent(context, "af_Android_login_success",parameters);
    }

}
