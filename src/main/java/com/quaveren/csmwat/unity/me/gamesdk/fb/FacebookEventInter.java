/*
 * Groups custom event names in Event and parameter keys in Param, each value carrying the nd_
 * prefix.
 */
package com.quaveren.csmwat.unity.me.gamesdk.fb;

public  interface FacebookEventInter {
    /**
     * A class nested in an interface is implicitly public and static, but these fields are not
     * final, so any code can reassign them.
     */
    class Event{
        public static String ACCOUNT_CREATE = "nd_account_create";			//创建账户
        public static String ACCOUNT_CREATE_ROLE = "nd_account_create_role";	//创建角色
        public static String ACCOUNT_LOGIN_GUEST = "nd_account_login_guest";	//游客账户登陆
        public static String ACCOUNT_LOGIN_FB = "nd_account_login_fb";		//fb账户登陆
        public static String ACCOUNT_LOGIN_GG = "nd_account_login_gg";		//google账户登陆
        public static String ACCOUNT_LOGIN = "nd_account_login";			//账户登陆

    }
    class Param{
        public static String GID = "nd_game_id";									//游戏id  	
        public static String SERVICE_ID = "nd_service_id";							//服务器id   
        public static String ROLE_ID = "nd_role_id";      							//角色id    
        public static String CHANNEL_ID = "nd_channel_id";							//渠道id	
        public static String ACCOUNT_ID = "nd_account_id";							//账户id	
        public static String FBADID = "nd_fbadid";       							//fb的广告id
        public static String TIME = "nd_time";          							//时间等		
        public static String UID = "nd_role_uid";									//uid
        public static String CHANNEL = "nd_channel";      							//渠道
        public static String IMEI = "nd_imei";
        public static String PRICE = "nd_price";
        public static String PAY_CHANNEL = "nd_pay_channel";//支付渠道
    }


}
