/*
 * Bridges the game side's platform calls to payment, Facebook and Google game services for an
 * abstract Android activity. On creation it fills the HttpUtils statics and then prepares the
 * GooglePay singleton: the product map always, and billing only when MEApp.isSupportGoogleServer
 * is true. Pay calls feed the price and product name into that same singleton, and purchase
 * results return through onActivityResult. Many calls post work with runOnUiThread before using
 * FacebookManager or GoogleGameManager, and most first pass this activity to those singletons.
 * Achievement and leaderboard codes from the game are mapped to string resources before
 * submission, and role details are kept in roleinfo.
 */
package com.quaveren.csmwat.unity.me;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;

import com.facebook.CallbackManager;
import com.mobile.fps.cmstrike.com.Notify;
import com.mobile.fps.cmstrike.com.ui.BaseMainActivity;
import com.quaveren.cmswat.baseapi.utils.L;
import com.quaveren.cmswat.baseapi.utils.ToastUtil;
import com.quaveren.csmwat.unity.me.gamesdk.AppsFlyer;
import com.quaveren.csmwat.unity.me.gamesdk.RoleInfo;
import com.quaveren.csmwat.unity.me.pay.GooglePay;
import com.ugamehome.gamesdk.game.FacebookManager;
import com.ugamehome.gamesdk.game.GoogleGameManager;

import org.json.JSONException;
import org.json.JSONObject;

import java.math.BigDecimal;

public abstract class MEMainActivity2 extends BaseMainActivity {
    CallbackManager callbackManager;

    /**
     * Null until PlatformRoleInfoND first runs. Each call replaces it with a new RoleInfo instead
     * of updating the old one, so anyone holding the earlier reference keeps the older values.
     */
    public RoleInfo roleinfo; // 角色信息 角色ID，角色名，角色等级，玩家角色所属服务器ID，玩家角色所属服务器名称，玩家VIP等级，公会名称，事件类型

    int testkey = 0;

    /**
     * These lifecycle hooks are empty, so destroy, restart and stop events that reach them do
     * nothing at this level.
     */
    @Override
    public void onNDDestroy() {

    }

    @Override
    public void onNDRestart() {

    }

    @Override
    public void onNDStop() {

    }

    // 当游戏中获取麦克风权限 时调用此方法
    public void PlatformGetMicrophone() {
        // The call is posted to the UI thread, so the caller may be on any thread. The method
        // returns before micPrmOn actually runs.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Notify.YaYa.micPrmOn();
            }
        });
    }

    // 当游戏中Android层弹出升级对话框时调用此方法
    @Override
    public void PlatformLevelUpND(String sMsg) {

    }

    // 当游戏中要打开QQ客服对话框时调用此方法
    @Override
    public void PlatformOpenQQND(String qq) {
    }

    // 当游戏中要打开WEB页面时调用此方法
    @Override
    public void PlatformOpenURLND(String sUrl) {

    }

    // 游戏客户端注册推送,参数为device id
    @Override
    public void PlatformRegistNotifyND(String sDeviceId) {

    }

    // 游戏客户端取消注册推送
    @Override
    public void PlatformUnRegistNotifyND(String sDeviceId) {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The HttpUtils statics are assigned before either GooglePay call below, so they are
        // already set when the product map and billing setup run.
        setGooglePayParams();
        GooglePay.get().initProudctMap();
        // initProudctMap runs in every case, but initGooglePay runs only with Google server
        // support. Otherwise the next branch only logs a debug line.
        if (MEApp.isSupportGoogleServer) GooglePay.get().initGooglePay(this);
        if (!MEApp.isSupportGoogleServer) {
            L.d("============google server not support");
        }
    }

    @Override
    public void PlatformPayND(final String runtyId, final String productName, final String productId, final String price, final String cmdId, final String str1, final String uid, final String vipId, final String extdata, final String obj) {
        // Only runtyId, price and productName are used among the ten arguments. price goes into
        // price1 and the GooglePay singleton synchronously, before the purchase is launched on the
        // UI thread.
        price1 = price;
        GooglePay.get().setPrice(price);
        GooglePay.get().setProductName(productName);
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Without Google server support, no purchase starts and the player sees the
                // not_supprot_google_server toast instead.
                if (MEApp.isSupportGoogleServer) {
                    GooglePay.get().toGooglePay(runtyId, price);
                } else {
                    ToastUtil.showToast(MEMainActivity2.this, getString(R.string.not_supprot_google_server));
                }
            }
        });
    }

    /**
     * Nine-argument form with the same synchronous field updates. Unlike the ten-argument form, it
     * calls toGooglePay directly with no isSupportGoogleServer branch.
     */
    public void PlatformPayND(final String runtyId, final String productName, final String productId, final String price, final String cmdId, final String str1, final String uid, final String vipId, final String extdata) {
        price1 = price;
        GooglePay.get().setPrice(price);
        GooglePay.get().setProductName(productName);
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                GooglePay.get().toGooglePay(runtyId, price);
            }
        });
    }

    // 用于日志输出
    public void Logss(String text) {
        Log.d("unity", text);
    }

    /**
     * 分享内容到facebook
     */
    @Override
    public void PlatformShareND(String str) {
        // Runs entirely on the calling thread. The share-image event call comes first, then
        // FacebookManager is bound to this activity before share is requested. All four share
        // callbacks are empty, so the outcome is never reported back to the game.
        AppsFlyer.fbShareImage(act);
        FacebookManager.getInstance().onCreate(this);
        FacebookManager.getInstance().share(str, new FacebookManager.FacebookShareCallback() {
            @Override
            public void cancel() {

            }

            @Override
            public void fail() {

            }

            @Override
            public void noSupport() {

            }

            @Override
            public void success() {

            }
        });

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // GooglePay sees the result first. super.onActivityResult runs only when GooglePay returns
        // true, so a false return keeps the base activity from handling that result.
        if (GooglePay.get().onActivityResult(requestCode, resultCode, data)) {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * 需要指定googleplay参数
     */
    private void setGooglePayParams() {
        // Plain static assignments on HttpUtils covering the account base, the API base, game id
        // 62 and the secret key. Each call overwrites any values already there.
        HttpUtils.url_head = "http://account.game.example/";
        HttpUtils.api_head = "http://api.game.example/cmbox/";
        HttpUtils.gameid = 62;
        HttpUtils.secretkey = "YOUR_SECRET_KEY";
    }

    /**
     * facebook其他玩家邀请好友（你的应用定义的消息）
     */
    public void PlatFormFbInvite() {
        L.d("PlatFormFbInvite");
        // Posted through act rather than this activity. The manager is bound to this activity
        // before invite reads the invite URL and image from string resources.
        act.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                FacebookManager.getInstance().onCreate(MEMainActivity2.this);
                FacebookManager.getInstance().invite(getString(R.string.facebook_invite_url), getString(R.string.facebook_invite_img));
            }
        });
    }

    /**
     * 打开facebook粉丝页面
     */
    public void PlatFormOpenFacebookFansPage() {
        L.d("PlatFormOpenFacebookFansPage");

        act.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    // Opens the facebook_home_url resource with ACTION_VIEW, so whichever
                    // installed app handles that URL, such as a browser, receives it.
                    Intent myIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(getString(R.string.facebook_home_url)));
                    startActivity(myIntent);
                } catch (Exception e) {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(getString(R.string.facebook_home_url))));
                }
            }
        });
    }

    @Override
    public void PlatformRoleInfoND(String sendType, String playerId, String roleName, String roleLevel, String vipLevel, String serverId, String serverName, String laborUnion) {
        // Base handling runs first. Then all eight arguments are copied into a fresh RoleInfo, so
        // roleinfo always reflects the most recent call.
        super.PlatformRoleInfoND(sendType, playerId, roleName, roleLevel, vipLevel, serverId, serverName, laborUnion);
        roleinfo = new RoleInfo();
        roleinfo.setPlayerid(playerId);
        roleinfo.setRolename(roleName);
        roleinfo.setRolelevel(roleLevel);
        roleinfo.setSendtype(sendType);
        roleinfo.setViplevel(vipLevel);
        roleinfo.setServerid(serverId);
        roleinfo.setServername(serverName);
        roleinfo.setLaborunion(laborUnion);
    }

    /**
     * facebook登陆(需要生成登陆界面)
     */
    public void PlatFormFacebookConnect() {
        // The manager is bound on the caller's thread, while connect and the login callback are
        // set on the UI thread, with the callback registered right after connect. On success, T
        // gets a confirmation text and the Facebook id goes to Notify.SDK.fbid. fail, cancel and
        // noSupport only log.
        FacebookManager.getInstance().onCreate(this);
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                FacebookManager.getInstance().connect();
                FacebookManager.getInstance().setFacebookLoginCallback(new FacebookManager.FacebookLoginCallback() {
                    @Override
                    public void success(String fbid, String access_token) {
                        T("Connection successful");
                        Notify.SDK.fbid(fbid);
                    }

                    @Override
                    public void fail() {
                        L.d("PlatFormFacebookConnect fail");

                    }

                    @Override
                    public void cancel() {
                        L.d("PlatFormFacebookConnect cancel");

                    }

                    @Override
                    public void noSupport() {
                        L.d(" noSupport");

                    }
                });
            }
        });
    }

    /**
     * facebook分享链接（标题、描述、链接）
     */
    public void PlatFormFbShare(final String shareJson) {
        // Expects a JSON object with string fields title, desc and link, for example
        // {"title":"A","desc":"B","link":"C"}. The content-share event call happens on the calling
        // thread before any parsing.
        L.d("facebook分享" + shareJson);
        AppsFlyer.fbShareContent(act);
        act.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    JSONObject obj = new JSONObject(shareJson);
                    String title = obj.getString("title");
                    String desc = obj.getString("desc");
                    String link = obj.getString("link");
                    FacebookManager.getInstance().onCreate(MEMainActivity2.this);
                    FacebookManager.getInstance().ShareUrl(title, desc, link);
                } catch (JSONException e) {
                    e.printStackTrace();
                    L.d("PlatFormFbShare" + e.toString());
                }

            }
        });
    }

    /**
     * facebook点赞
     */
    public void PlatFormFbLike() {
        L.d("PlatFormFbLike");
        // A like request simply opens the fans page, including that method's UI-thread posting.
        PlatFormOpenFacebookFansPage();

    }

    public void PlatFormGoogleGameOpenAchievements() {
        L.d("打开谷歌游戏圈成就");
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // With support, GoogleGameManager is bound to this activity and the achievements
                // view opens. Otherwise the same unsupported toast as payment is shown.
                if (MEApp.isSupportGoogleServer) {
                    GoogleGameManager.getInstance().onCreate(MEMainActivity2.this);
                    GoogleGameManager.getInstance().onOpenAchi();
                } else {
                    ToastUtil.showToast(MEMainActivity2.this, getString(R.string.not_supprot_google_server));
                }

            }
        });

    }

    public void PlatFormGoogleGameOpenLeaderboard(String val) {
        // Runs on the caller's thread without runOnUiThread. val appears only in the L.g log line,
        // and onOpenLeaderboard receives an empty string.
        L.g("打开谷歌游戏圈排行榜" + val);
        if (MEApp.isSupportGoogleServer) {
            GoogleGameManager.getInstance().onCreate(this);
            GoogleGameManager.getInstance().onOpenLeaderboard("");
        } else {
            ToastUtil.showToast(this, getString(R.string.not_supprot_google_server));
            L.d("google server not support");
        }
    }

    /**
     * 谷歌排行榜分数
     *
     * @param val
     */
    public void PlatFormGoogleGameUpdateLeaderboardScore(final String val) {
        L.g("更新谷歌排行榜分数" + val);
        act.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    JSONObject obj = new JSONObject(val);
                    String key = obj.getString("leaderboardID");
                    // leaderboardID values headshot and killdeath map to the leaderboard_new_i and
                    // leaderboard_new_ii resources. Any other id is submitted exactly as given.
                    if (key.equals("headshot")) {
                        key = getString(R.string.leaderboard_new_i);
                    } else if (key.equals("killdeath")) {
                        key = getString(R.string.leaderboard_new_ii);
                    }
                    // BigDecimal.valueOf uses the double's shortest decimal text, the point moves
                    // two places right, and longValue drops the remainder. For example, 1.256
                    // becomes 125.6 and then 125, and 0.5 becomes 50.
                    long score = BigDecimal.valueOf(obj.getDouble("score")).movePointRight(2).longValue();// 保留两位小数
                    // Without support, nothing is sent and no toast appears. A result of zero or
                    // below is skipped, so an input of 0.004, which truncates to 0, or any
                    // negative score is never submitted.
                    if (MEApp.isSupportGoogleServer) {
                        if (score > 0) {
                            GoogleGameManager.getInstance().onSubmitScore(key, score);
                        }

                    }
                } catch (JSONException e) {
                    // A missing leaderboardID or score, or a non-numeric score, reaches this catch
                    // and is only logged and printed.
                    L.d("更新谷歌排行榜分数 error" + e.toString());
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 谷歌成就解锁
     *
     * @param key
     */
    public void PlatFormGoogleGameUnlockAchievements(String key) {
        L.d("解锁谷歌游戏圈成就" + key);
        // Numeric codes from the game are swapped for achievement string resources. A code not
        // listed here, such as 10006, passes through unchanged and is unlocked under that raw
        // value.
        if (key.equals("10001")) { // leveling up I
            key = getString(R.string.achievement_leveling_up_i);
        } else if (key.equals("10002")) { // leveling up II
            key = getString(R.string.achievement_leveling_up_ii);
        } else if (key.equals("10003")) { // leveling up III
            key = getString(R.string.achievement_leveling_up_iii);
        } else if (key.equals("10004")) { // leveling up IV
            key = getString(R.string.achievement_leveling_up_iv);
        } else if (key.equals("10005")) { // leveling up V
            key = getString(R.string.achievement_leveling_up_v);
        } else if (key.equals("10011")) { // recruit I
            key = getString(R.string.achievement_recruit_i);
        } else if (key.equals("10012")) { // recruit II
            key = getString(R.string.achievement_recruit_ii);
        } else if (key.equals("10021")) { // gunmaster I
            key = getString(R.string.achievement_gun_master_i);
        } else if (key.equals("10022")) { // gunmaster II
            key = getString(R.string.achievement_gun_master_ii);
        } else if (key.equals("10023")) { // gunmaster III
            key = getString(R.string.achievement_gun_master_iii);
        } else if (key.equals("10024")) { // gunmaster IV
            key = getString(R.string.achievement_gun_master_iv);
        } else if (key.equals("10025")) { // gunmaster V
            key = getString(R.string.achievement_gun_master_v);
        } else if (key.equals("10031")) { // sharpshooter I
            key = getString(R.string.achievement_sharpshooter_i);
        } else if (key.equals("10032")) { // sharpshooter II
            key = getString(R.string.achievement_sharpshooter_ii);
        } else if (key.equals("10033")) { // sharpshooter III
            key = getString(R.string.achievement_sharpshooter_iii);
        } else if (key.equals("10034")) { // sharpshooter IV
            key = getString(R.string.achievement_sharpshooter_iv);
        } else if (key.equals("10035")) { // sharpshooter V
            key = getString(R.string.achievement_sharpshooter_v);
        }else if (key.equals("10041")) { // blast maniacs I
            key = getString(R.string.achievement_blast_maniac_i);
        } else if (key.equals("10042")) { // blast maniacs II
            key = getString(R.string.achievement_blast_maniac_ii);
        } else if (key.equals("10043")) { // blast maniacs III
            key = getString(R.string.achievement_blast_maniac_iii);
        } else if (key.equals("10051")) { // Death Match King I
            key = getString(R.string.achievement_death_match_king_i);
        } else if (key.equals("10052")) { // Death Match King II
            key = getString(R.string.achievement_death_match_king_ii);
        } else if (key.equals("10053")) { // Death Match King III
            key = getString(R.string.achievement_death_match_king_iii);
        } else if (key.equals("10061")) {// NEW I
            key = getString(R.string.achievement_new_i);
        } else if (key.equals("10062")) { // NEW II
            key = getString(R.string.achievement_new_ii);
        }else if (key.equals("10063")) { // NEW III
            key = getString(R.string.achievement_new_iii);
        } else if (key.equals("10071")) { // new IV
            key = getString(R.string.achievement_new_iv);
        }

        // Only a non-empty key reaches onUnlockAchi, after setActivity binds the manager to this
        // activity. Without Google server support, the key is just logged as unsupported.
        if (key != null && !key.equals("")) {
            L.d("解锁代码为" + key);
            if (MEApp.isSupportGoogleServer) {
                GoogleGameManager.getInstance().setActivity(this);
                GoogleGameManager.getInstance().onUnlockAchi(key);
            } else {
                L.d("google server not support");
            }
        } else {
            L.d("没有找到解锁代码");
        }

    }

    /////////////////////////////////GCaptureOverlay///////////////////////////////////
    /**
     * 打开谷歌录屏
     */
    public void PlatformOpenGCaptureOverlay() {
        L.d("PlatformOpenGCaptureOverlay");
        // Posted to the UI thread. With support, the manager is bound through setActivity and
        // startCaptureOver is called. Otherwise the unsupported toast is shown.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (MEApp.isSupportGoogleServer) {
                    GoogleGameManager.getInstance().setActivity(MEMainActivity2.this);
                    GoogleGameManager.getInstance().startCaptureOver();
                } else {
                    ToastUtil.showToast(MEMainActivity2.this, getString(R.string.not_supprot_google_server));
                }
            }
        });
    }

    @Override
    public void PlatFormRate() {
        //评分
        L.d("PlatFormRate");
        // Adds only a debug log before deferring to the base rating behaviour.
        super.PlatFormRate();
    }
}
