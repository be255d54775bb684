/*
 * Base activity for the Unity game. onCreate opens MELoginActivity for a result, and
 * onActivityResult turns a successful login into a Unity message through Notify.SDK.login.
 * PlatformRoleInfoND fills the role fields and payment code such as GooglePay2 reads them, so they
 * stay null until the game sends a role. Every activity result, resume and pause is passed to
 * ThirdSDKHubUtil, while restart, stop and destroy run the abstract onND* hooks after super.
 */
package com.mobile.fps.cmstrike.com.ui;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.mobile.fps.cmstrike.com.Notify;
import com.mobile.fps.cmstrike.com.utils.SystemUtil;
import com.quaveren.cmswat.baseapi.utils.ToastUtil;
import com.quaveren.csmwat.unity.me.MELoginActivity;
import com.ugamehome.gamesdk.game.ThirdSDKHubUtil;

/**
 * The game's activity. It opens the login screen and hands its result to the game, keeps the role
 * and price the game last sent, and passes results and lifecycle on to the Facebook and Google
 * managers. The game calls the Platform* hooks.
 */
public abstract class BaseMainActivity extends Activity {
    public static final int REQUEST_LOGIN = 1000;
    /**
     * Set to this activity in onCreate and null before it.
     */
    public BaseMainActivity act;
    public String playerid1, serverid1, rolename1, price1;
    public String ext = "", regist = "";

    public abstract void onNDDestroy();

    public abstract void onNDRestart();

    public abstract void onNDStop();

    public abstract void PlatformPayND(String productId, String productName, String s3, String price, String s5, String s6,
                                       String s7, String s8, String s9, String s10);

    public abstract void PlatformPayND(String productId, String productName, String s3, String price, String s5, String s6,
                                       String s7, String s8, String s9);

    public abstract void PlatformShareND(String message);

    public abstract void PlatformLevelUpND(String level);

    public abstract void PlatformOpenQQND(String qq);

    public abstract void PlatformOpenURLND(String url);

    public abstract void PlatformRegistNotifyND(String deviceId);

    public abstract void PlatformUnRegistNotifyND(String deviceId);

    /** Keeps the role that payments and temp orders report. */
    public void PlatformRoleInfoND(String sendType, String playerId, String roleName, String roleLevel, String vipLevel,
                                   String serverId, String serverName, String laborUnion) {
        // Only the id, name and server id are kept; sendType, level, VIP level, server name and
        // guild are dropped.
        playerid1 = playerId;
        rolename1 = roleName;
        serverid1 = serverId;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        act = this;
        // Runs on every onCreate, so an activity that is recreated opens the login screen again.
        startActivityForResult(new Intent(this, MELoginActivity.class), REQUEST_LOGIN);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_OK answer to the login request that carries data is forwarded, so a
        // cancelled login sends nothing to Unity.
        if (requestCode == REQUEST_LOGIN && resultCode == RESULT_OK && data != null) {
            String token = data.getStringExtra("token");
            // A missing token becomes "" and a missing channel becomes -1, so the message
            // uid|token|channel keeps three parts. A null uid is written as the text null by
            // string concatenation.
            Notify.SDK.login(data.getStringExtra("uid"), token == null ? "" : token, data.getIntExtra("channel", -1));
        }
        // Runs after the login check for every request code, so the hub also gets results of flows
        // it started itself.
        ThirdSDKHubUtil.getInstance().onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onResume() {
        super.onResume();
        ThirdSDKHubUtil.getInstance().onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        ThirdSDKHubUtil.getInstance().onPause();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        onNDRestart();
    }

    @Override
    protected void onStop() {
        super.onStop();
        onNDStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        onNDDestroy();
    }

    public void T(String text) {
        ToastUtil.showToast(this, text);
    }

    public String getGameId() {
        return SystemUtil.getGameid(this);
    }

    public String getChannelid() {
        return SystemUtil.getChannelid(this);
    }

    /** Opens this game's page in the store. */
    public void PlatFormRate() {
        // Relies on something handling the market: scheme; with no handler, startActivity throws
        // ActivityNotFoundException.
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + getPackageName())));
    }
}
