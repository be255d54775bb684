/*
 * Wraps Facebook's AppEventsLogger for account, role and payment events, keeping the logger,
 * context and current account ID in static fields shared by all nested helpers. onCreate must run
 * first: it builds the logger, and several senders here call it with no null check.
 * ACCOUNT.upRoleInfo sets ID and pushes it to both Facebook and AppsFlyer. ROLE.levelUp later
 * reads that ID, so level-ups sent before upRoleInfo carry a null account ID. PAY.order goes only
 * to AppsFlyer, while PAY.pay logs a Facebook purchase.
 */
package com.quaveren.csmwat.unity.me.gamesdk;

import android.content.Context;
import android.os.Bundle;

import com.facebook.GraphRequest;
import com.facebook.GraphResponse;
import com.facebook.appevents.AppEventsLogger;
import com.quaveren.cmswat.baseapi.utils.L;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.Currency;
import java.util.Date;

public class FacebookEvents implements FacebookEventInter {
    public static Context context;
    /**
     * Created in onCreate and null before it.
     */
    public static AppEventsLogger appEventsLogger;
    /**
     * The mei value last passed to ACCOUNT.upRoleInfo; it is null until then and is sent as
     * ACCOUNT_ID by ROLE.levelUp.
     */
    public static String ID;
    
    /**
     * Must run before any event method; the logger is built from the given context, which is also
     * kept in the static field.
     */
    public static void onCreate(Context c){
        context =  c;
        appEventsLogger= AppEventsLogger.newLogger(context);
    }
    
    /**
     * Shorthand that passes a null Bundle to event(String, Bundle).
     */
    public static void event(String EVENT){
        event(EVENT,null);
    }
    
    /**
     * Logs the event, with the given parameters when a bundle is passed.
     */
    public static void event(String EVENT,Bundle bundle){
        if(appEventsLogger!=null) {
            appEventsLogger.logEvent(EVENT);
        }
        
        if(bundle==null)
            appEventsLogger.logEvent(EVENT);
        else
            appEventsLogger.logEvent(EVENT,bundle);
    }
    
    /**
     * Current time from Date.toLocaleString in the device's default locale format; ROLE.create and
     * ROLE.levelUp send it as TIME.
     */
    public static String getTimestamp(){
        Date date=new Date(System.currentTimeMillis());
        return date.toLocaleString();
    }
    
    /**
     * The CHANNEL_ constants are pay channel strings; order and pay pass on whatever channel they
     * receive without checking it against them.
     */
    public static class  PAY{
        public static  String CHANNEL_GOOGLE ="nd_pay_channel_google";
        public static  String CHANNEL_BLUEPAY="nd_pay_channel_BULEPAY";
        public static  String CHANNEL_CODAPAY="nd_pay_channel_CODAPAY";
        public static  String CHANNEL_MOL    ="nd_pay_channel_mol";
    
        /**
         * Forwards to AppsFlyer.onOrder only; no Facebook event is logged for an order.
         */
        public static void order(Context context,String af_revenue,String af_content_id,String gid,String sid,String af_currency,String af_pay_channel){
            AppsFlyer.onOrder(context,af_revenue,af_content_id,gid,sid,af_currency,af_pay_channel);
        }
        /**
         * af_revenue must parse as a decimal and af_currency must be an ISO 4217 code, or
         * BigDecimal or Currency.getInstance throws and nothing is logged. For example, "4.99"
         * with "USD" logs a purchase of 4.99 US dollars with the bundle attached.
         */
        public static void pay(String af_revenue,String af_content_id,
                               String af_currency,String af_pay_channel,String uid,String gid,String cid,String time){
            Bundle params = new Bundle();
            params.putString("fb_currency",af_currency);
            params.putString(FacebookEventInter.Param.PAY_CHANNEL,af_pay_channel);
            params.putString(FacebookEventInter.Param.UID,uid);
            params.putString(FacebookEventInter.Param.CHANNEL_ID,cid);
            params.putString(FacebookEventInter.Param.GID,gid);
            params.putString(FacebookEventInter.Param.SERVICE_ID,af_content_id);
            // Same time handling as AppsFlyer.onPay: if formatting throws, the raw string is
            // stored.
            try {
                SimpleDateFormat sdf=new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
                String time2=sdf.format(time);
                params.putString(FacebookEventInter.Param.TIME,time2);
            }catch (Exception e)
            {
                params.putString(FacebookEventInter.Param.TIME,time);
            }
            // Throws NumberFormatException for null or non-numeric revenue before anything is
            // logged; the parsed value is not kept.
            Double.parseDouble(af_revenue);
            appEventsLogger.logPurchase(new BigDecimal(af_revenue), Currency.getInstance(af_currency),params);
            L.d("facebook event onpay="+"_price_"+af_revenue);
    
        }
    }
    
    
    
    
    public static class ACCOUNT{
      
        /**
         * AppEventsLogger.setUserID is static, but it is only reached once onCreate has built the
         * logger; before that the ID is dropped.
         */
        public static void setAccountId(String account_id){
            if(appEventsLogger!=null) {

                AppEventsLogger.setUserID(account_id);

            }
        }
        
        /**
         * Logs the generic login event, then a channel-specific one. For example, channel "fb"
         * sends nd_account_login and then nd_account_login_fb, which equals
         * Event.ACCOUNT_LOGIN_FB.
         */
        public static void login(String channel){
           
            event(Event.ACCOUNT_LOGIN);
    
            event("nd_account_login_"+channel);
        }
        public static void login(){
            
            event(Event.ACCOUNT_LOGIN);
        }
        

        /**
         * Sends the role details as Facebook user properties and makes mei the account ID for
         * Facebook, AppsFlyer and later ROLE.levelUp calls; channel is final so the callback can
         * read it.
         */
        public static void upRoleInfo(final String channel,String sendtype, String playerid, String rolename,
                                      String rolelevel, String viplevel, String serverid, String servername,
                                      String laborunion, String mei){
            Bundle params = new Bundle();
            params.putString("sendtype",sendtype);
            params.putString("playerid",playerid);
            params.putString("rolename",rolename);
            params.putString("rolelevel",rolelevel);
            params.putString("viplevel",viplevel);
            params.putString("serverid",serverid);
            params.putString("loginChannel",channel);
            params.putString("servername",servername);
            params.putString("laborunion",laborunion);
            params.putString("imei",mei);
            // ID is assigned first because both setAccountId calls read it.
            ID=mei;
            ACCOUNT.setAccountId(ID);
            AppsFlyer.setAccountId(ID);
            // The callback only logs the response together with the channel; a null response is
            // ignored.
            AppEventsLogger.updateUserProperties(params, new GraphRequest.Callback() {
                @Override
                public void onCompleted(GraphResponse response) {
                        if(response!=null){

                            L.fb("updateUserProperties="+response.toString()+"="+channel);
                        }
                }
            });
        }
        
    }
    
    public static class ROLE{
    
        /**
         * The role ID joins the inputs with underscores. For example, fbadid "a1", mei "m9" and
         * channel "gg" give "a1_m9_gg", and a null input appears as "null".
         */
        public static void create(String mei , String channel,String fbadid){
            Bundle params = new Bundle();
            String roleId=fbadid+"_"+mei+"_"+channel;
            params.putString(FacebookEventInter.Param.ROLE_ID, roleId);
            
            params.putString(FacebookEventInter.Param.IMEI, mei);
            params.putString(FacebookEventInter.Param.CHANNEL, channel);
            params.putString(FacebookEventInter.Param.FBADID, fbadid);
    
            params.putString(FacebookEventInter.Param.TIME, FacebookEvents.getTimestamp());
            
            // Uses the same event name as AppsFlyer.onCreateAccount.
            appEventsLogger.logEvent(FacebookEventInter.Event.ACCOUNT_CREATE,params);
        }
        
        /**
         * Facebook counterpart of AppsFlyer.onCreateRole, with the same keys.
         */
        public static void createInfo(String uid, String sid){
            Bundle params = new Bundle();
            params.putString(FacebookEventInter.Param.UID, uid);
            params.putString(FacebookEventInter.Param.SERVICE_ID, sid);
            appEventsLogger.logEvent(FacebookEventInter.Event.ACCOUNT_CREATE_ROLE,params);
        }
        
        
        /**
         * Adds the account ID last set by upRoleInfo, which is null if that has not run, plus the
         * current local timestamp.
         */
        public static void levelUp(String level,String uid,String sid){
            Bundle params = new Bundle();
            params.putString("fb_level", level);
            params.putString(FacebookEventInter.Param.TIME, FacebookEvents.getTimestamp());
            params.putString(FacebookEventInter.Param.UID, uid);
            params.putString(FacebookEventInter.Param.SERVICE_ID, sid);
            params.putString(FacebookEventInter.Param.ACCOUNT_ID, ID);
            appEventsLogger.logEvent("fb_mobile_level_achieved",params);
        }
        
        
    }
}
