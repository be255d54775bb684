/*
 * Shared event names and parameter keys, so the Facebook and AppsFlyer helpers send matching
 * identifiers for the same game actions.
 */
package com.quaveren.csmwat.unity.me.gamesdk;

public interface FacebookEventInter {
    
    
     /**
      * Event names for both services. ACCOUNT.login(channel) builds "nd_account_login_"+channel,
      * which equals the three suffixed constants for channel gg, fb or guest. These fields are not
      * final.
      */
     class Event{
        public static String  ACCOUNT_LOGIN    ="nd_account_login";
        public static String  ACCOUNT_LOGIN_GG ="nd_account_login_gg";
        public static String  ACCOUNT_LOGIN_FB ="nd_account_login_fb";
        public static String  ACCOUNT_LOGIN_GUEST ="nd_account_login_guest";
        
        public static String  ACCOUNT_CREATE   ="nd_account_create";
        public static String  ACCOUNT_CREATE_ROLE   ="nd_account_create_role";
        
    }
    
    /**
     * Names used by the AppsFlyer sign-up, exit and payment methods; the three purchase names are
     * final and belong to onPay, onPay2 and onPay3.
     */
    class NewEvent{
        public static String  ACCOUNT_CREATE   ="nd_account_register";
        public static String  EXIT             ="nd_account_exit";
        public static final String     ACCOUNT_PAY_SUCCESS = "af_android_purchase_single_success";
        public static final String     ACCOUNT_PAY_FAILED = "af_Android_purchase_single_failed";
        public static final String     ACCOUNT_PAY_SUM = "af_Android_purchase_sum_success_log";
    }
    
    /**
     * Keys shared by the map-based AppsFlyer calls and the Bundle-based Facebook calls.
     */
    class  Param{
        /**
         *UserId 角色id
         */
        public static String  UID        ="nd_role_uid";
        public static String  SERVICE_ID ="nd_service_id";
        public static String  GID        ="nd_game_id";
        public static String  CHANNEL_ID ="nd_channel_id";
        
        public static String  TIME       ="nd_time";
       
        public static String  IMEI       ="nd_imei";
        public static String  CHANNEL    ="nd_channel";
        public static String  FBADID     ="nd_fbadid";
        
        /**
         * ROLE_ID holds the composed key from FacebookEvents.ROLE.create, and ACCOUNT_ID carries
         * FacebookEvents.ID in ROLE.levelUp.
         */
        public static String  ROLE_ID    ="nd_role_id";
        public static String  ACCOUNT_ID ="nd_account_id";
        
        public static String PRICE       ="nd_price";
        public static String  PAY_CHANNEL ="nd_pay_channel";
        
    }
    
    
    
}
