/*
 * Holds string constants grouped by topic in nested interfaces. NDMEAPI passes several of them to
 * ResUtil.getString to obtain endpoint addresses, so these values are lookup keys, not addresses.
 * Fields declared in the interfaces are implicitly public, static and final.
 */
package com.quaveren.csmwat.unity.me.net;

public class CmswatApi {
    public interface API {
        public  static        String DLL = "API_DLL";
        public  static        String ENV = "API_ENV";
        public  static        String TEMP_ORDER = "API_GET_ORDER_TEMP";
        public  static          String API_HEAD = "API_HEAD";
        public  static          String IP_ACCOUNT = "IP_ACCOUNT";
        public  static          String IP_API="IP_API";
        public  static          String UPDATE="API_UPDATE";
        public  static          String API_WAIGUA="API_WAIGUA";
    }
    /**
     * NDMEAPI uses these as resource keys: API_GET_RSA in getRSA, API_GET_RECORD in get_record and
     * API_GET_PRODUCT_GOOGLE in getProduct.
     */
    public interface ME {
        public static String API_GET_RSA = "API_GET_RSA";
        public static String API_GET_RECORD = "API_GET_RECORD";
        public static String API_GET_PRODUCT_GOOGLE = "API_GET_PRODUCT_GOOGLE";
    }
    public interface UPDATE{
        public static          String RG_TYPE="RG_TYPE";
        public static          String RG_AREA="RG_AREA";
        public static          String RG_VERSION_CODE="RG_VERSION_CODE";
        public static          String RG_VERSION2="RG_VERSION2";
        public static          String RG_DYC="RG_DYC";
        public static          String RG_ERROR="RG_ERROR";
        public static          String QG_ERROR="QG_ERROR";

    }
    public interface KEY {
        public static String YAYA = "KEY_YAYA_SDK";
        public static String YAYA_RTV = "KEY_YAYA_SDK_RTV";
    }
    public interface APP_START{
        public static String IS_SHOW_SLPASH="app_is_show_slpash";
        public static String IS_SHOW_VIDEO="app_is_show_video";
        public static String OBB_CODE="app_obb_code";
        public static String OBB_SIZE="app_obb_size";
        public static String IS_OBB="app_is_obb";
        public static String HTTP_DNS="app_httpdns";
    }
    /**
     * Unlike the interface members, these three class fields are not final and can be reassigned
     * anywhere.
     */
    public static String APP_ICON="app_icon";
    public static String APP_LOADING="img_load";
    public static String APP_COUNTRY_TYPE="APP_COUNTRY_TYPE";
    public interface DIALOG{
        public static String OK="ND_OK";
        public static String CANCEL="ND_CANCEL";
        public static String RETRY="ND_RETRY";
    }
    public interface Country{
        public static String IR="IR";
        public static String ME="ME";
        public static String EN="EN";

    }
}
