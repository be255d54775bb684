/*
 * Supplies the signing keys and relative login paths that NDMEAPI inherits through implements
 * NDMEConfig.
 */
package com.quaveren.csmwat.unity.me.net;

public interface NDMEConfig {
	public static String secretkey_ir = "YOUR_SECRET_KEY_IR";
	public static String secretkeyCmswat="YOUR_SECRET_KEY_CMSWAT";
	
	public static String url_login = "login/login_normal.php";
	public static String url_fast_reg_mcode = "login/fast_reg_mcode.php";
}
