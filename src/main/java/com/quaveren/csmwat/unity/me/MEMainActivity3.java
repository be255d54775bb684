/*
 * Bridges calls from the game engine to Android platform services: Google payments, Facebook
 * login, sharing and invites, Google Play Games achievements, leaderboards and capture overlay,
 * and storage of the current role's details. Many entry points post their work to the UI thread
 * with runOnUiThread or act.runOnUiThread. The payment helper from GooglePay2.get() follows the
 * activity lifecycle: onCreate sets the HTTP parameters and initialises it, onResume resumes it
 * and onNDDestroy destroys it. MEApp.isSupportGoogleServer is the shared flag that gates most
 * Google calls, and a toast or a log line replaces the call when it is false. Most methods attach
 * the Facebook or Google game manager to this activity before using it.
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
import com.quaveren.csmwat.unity.me.pay2.GooglePay2;
import com.ugamehome.gamesdk.game.FacebookManager;
import com.ugamehome.gamesdk.game.GoogleGameManager;

import org.json.JSONException;
import org.json.JSONObject;

import java.math.BigDecimal;

public abstract class MEMainActivity3 extends BaseMainActivity {

    CallbackManager callbackManager;
        int testkey =0;

/**
 * Posts Notify.YaYa.micPrmOn to the UI thread, so it runs there whatever thread the call arrives
 * on.
 */
public void PlatformGetMicrophone() {
    runOnUiThread(new Runnable() {
        @Override
        public void run() {
            Notify.YaYa.micPrmOn();
        }
    });
}




    /**
     * Holds the role details from the most recent PlatformRoleInfoND call. It stays null until
     * that method has run at least once, and each call replaces it with a fresh object.
     */
    public  RoleInfo roleinfo;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        //URL设置
        setGooglePayParams();
        // setGooglePayParams has already filled the static HttpUtils fields by this point, before
        // the payment helper is initialised. When Google services are reported unsupported,
        // initGooglePay is skipped and only a log line is written.
        if (MEApp.isSupportGoogleServer) {
            GooglePay2.get().initGooglePay(this);
        }else {
            L.d("============google server not support");
        }
    }

    /**
     * Tears down the payment helper when the base class reports that the activity is being
     * destroyed.
     */
    @Override
    public void onNDDestroy() {
        //销毁google支付
        GooglePay2.get().destroy();
    }

    /**
     * Left empty, so restart and stop notifications from the base class are accepted and ignored.
     */
    @Override
    public void onNDRestart() {

    }

    @Override
    public void onNDStop() {

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Lets the payment helper pick up again each time the activity returns to the foreground,
        // after the base class has done its own resume work.
        GooglePay2.get().resume();
    }

    /**
     * Only productId, productName and price are used, and the other arguments are ignored. Price
     * and name are stored on the payment helper on the calling thread before the purchase is
     * posted, so they are already set when toGooglePay runs on the UI thread. When Google services
     * are unsupported, a toast is shown instead, although price and name have still been set.
     */
    @Override
    public void PlatformPayND(final String productId, final String productName, final String call_framework, final String price, final String angleId, final String frienderId, final String friendareaId, final String votePara, final String appstore, final String test) {
        price1 = price;
        GooglePay2.get().setPrice(price);
        GooglePay2.get().setProductName(productName);
      runOnUiThread(new Runnable() {
          @Override
          public void run() {
              if(MEApp.isSupportGoogleServer) {
                  GooglePay2.get().toGooglePay(productId, price);
              }else {
                  ToastUtil.showToast(MEMainActivity3.this,getString(R.string.not_supprot_google_server));
              }
          }
      });
    }

    /**
     * These hooks are empty, so URL, QQ and notification requests from the game do nothing in this
     * activity.
     */
    @Override
    public void PlatformOpenURLND(String url) {

    }

    @Override
    public void PlatformOpenQQND(String qqurl) {

    }

    @Override
    public void PlatformRegistNotifyND(String str) {

    }

    @Override
    public void PlatformUnRegistNotifyND(String str) {

    }


    public void PlatformPayND(final String productId, final String productName, String call_framework, final String price, String angleId, String frienderId, String friendareaId, String votePara, String appstore) {
        price1 = price;
        GooglePay2.get().setPrice(price);
        GooglePay2.get().setProductName(productName);
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                GooglePay2.get().toGooglePay(productId, price);
            }
        });
    }



    /**
     * Level-up reports are ignored here.
     */
    @Override
    public void PlatformLevelUpND(String level) {

    }

    /**
     * Records an image-share event through AppsFlyer, attaches the Facebook manager to this
     * activity, then passes the message to share. Every callback is empty, so success, failure,
     * cancel and lack of support all end silently.
     */
    @Override
    public void PlatformShareND(String message) {
        AppsFlyer.fbShareImage(act);
        FacebookManager.getInstance().onCreate(this);
        FacebookManager.getInstance().share(message,new FacebookManager.FacebookShareCallback() {
            @Override
            public void success() {

            }

            @Override
            public void fail() {

            }

            @Override
            public void cancel() {

            }

            @Override
            public void noSupport() {

            }
        });
    }

    /**
     * Writes s to the debug log under the tag unity.
     */
    public void Logss(String s) {
        Log.d("unity",s);
    }


    /**
     * Sets the static connection fields on HttpUtils: the account and API base addresses, a game
     * id of 62 and a secret key. onCreate calls this before the payment helper is initialised.
     */
    private void setGooglePayParams() {

        HttpUtils.url_head = "https://account.game-server.example/";
        HttpUtils.api_head ="https://api.game-server.example/cmbox/";
        HttpUtils.gameid = 62;
        HttpUtils.secretkey = "YOUR_SECRET_KEY";

    }

    /**
     * 邀请好友
     */
    public void PlatFormFbInvite() {
        L.d("PlatFormFbInvite");
       // Attaching the Facebook manager and sending the invite both happen on the UI thread; the
       // invite link and image come from string resources.
       act.runOnUiThread(new Runnable() {
           @Override
           public void run() {
               FacebookManager.getInstance().onCreate(MEMainActivity3.this);
               FacebookManager.getInstance().invite(getString(R.string.facebook_invite_url), getString(R.string.facebook_invite_img));
           }
       });
    }





    /**
     * facebook粉丝页
     */
    public void PlatFormOpenFacebookFansPage() {
        L.d("PlatFormOpenFacebookFansPage");
        act.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    // Opens the Facebook page address from string resources with a generic view
                    // intent, so the system picks the app that handles it.
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(getString(R.string.facebook_home_url)));
                    startActivity(intent);
                } catch (Exception e) {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(getString(R.string.facebook_home_url))) );
                }
            }
        });
    }



    /**
     * facebook分享
     *
     * @param json
     */
    public void PlatFormFbShare(final String json) {


        L.d("facebook分享"+json);
        // The share event is recorded before the JSON is parsed, so it is counted even when the
        // payload turns out to be invalid.
        AppsFlyer.fbShareContent(act);
        act.runOnUiThread(new Runnable() {
            @Override
            public void run() {

                try {
                    // Expects an object with title, desc and link keys. getString throws
                    // JSONException if any key is missing, which lands in the catch below, so
                    // nothing is shared. For example, a payload with title and desc but no link
                    // only produces a log line.
                    JSONObject jsonObject = new JSONObject(json);
                    String shareTitle = jsonObject.getString("title");
                    String shareDesc = jsonObject.getString("desc");
                    String shareUrl = jsonObject.getString("link");
                    FacebookManager.getInstance().onCreate(MEMainActivity3.this);
                    FacebookManager.getInstance().ShareUrl(shareTitle,shareDesc,shareUrl);
                } catch (JSONException e) {
                    e.printStackTrace();
                    L.d("PlatFormFbShare" +e.toString());
                }
            }
        });
    }





    @Override
    public void PlatformRoleInfoND(String sendType, String  playerid , String rolename,
                                   String rolelevel, String viplevel, String serverid,
                                   String servername, String laborunion) {
        // Hands the role to the base class, which payments report, and keeps it in roleinfo.
        super.PlatformRoleInfoND(sendType, playerid, rolename, rolelevel, viplevel, serverid, servername, laborunion);
        roleinfo = new RoleInfo();
        roleinfo.setPlayerid(playerid);
        roleinfo.setRolename(rolename);
        roleinfo.setRolelevel(rolelevel);
        roleinfo.setSendtype(sendType);
        roleinfo.setViplevel(viplevel);
        roleinfo.setServerid(serverid);
        roleinfo.setServername(servername);
        roleinfo.setLaborunion(laborunion);
    }



    /**
     * facebook登录
     */
    public void PlatFormFacebookConnect() {

        // The Facebook manager is attached on the calling thread. connect and the callback
        // registration then run later on the UI thread, in that order.
        FacebookManager.getInstance().onCreate(this);
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                FacebookManager.getInstance().connect();
                FacebookManager.getInstance().setFacebookLoginCallback(new FacebookManager.FacebookLoginCallback() {
                    @Override
                    public void success(String fbId,String Token) {
                        // On success a toast is shown and the Facebook id is forwarded to the game
                        // through Notify.SDK; the token is not used.
                        T("Connection successful");
                        Notify.SDK.fbid(fbId);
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
     * 点赞facebook
     */
    public void PlatFormFbLike() {
        L.d("PlatFormFbLike");
        // Liking opens the same fan page, so apart from its log line it behaves exactly like
        // PlatFormOpenFacebookFansPage.
        PlatFormOpenFacebookFansPage();
    }




    /**
     * 打开谷歌游戏圈成就
     */
    public void PlatFormGoogleGameOpenAchievements() {
        L.d("打开谷歌游戏圈成就");
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The support check runs on the UI thread. When supported, the game manager is
                // attached to this activity before the achievements screen opens; otherwise a
                // toast says Google services are not available.
                if (MEApp.isSupportGoogleServer) {
                    GoogleGameManager.getInstance().onCreate(MEMainActivity3.this);
                    GoogleGameManager.getInstance().onOpenAchi();
                } else {
                    ToastUtil.showToast(MEMainActivity3.this, getString(R.string.not_supprot_google_server));
                }
            }
        });

    }

    /**
     * 打开谷歌游戏圈排行榜
     *
     * @param message
     */
    public void PlatFormGoogleGameOpenLeaderboard(String message) {
        // Unlike the achievements method, this runs on the calling thread, and message is only
        // logged: the leaderboard call always receives an empty id.
        L.g("打开谷歌游戏圈排行榜" + message);
        if (MEApp.isSupportGoogleServer) {
            GoogleGameManager.getInstance().onCreate(MEMainActivity3.this);
            GoogleGameManager.getInstance().onOpenLeaderboard("");
        } else {
            ToastUtil.showToast(this, getString(R.string.not_supprot_google_server));

            L.d("google server not support");
        }
    }

    /**
     * 更新谷歌排行榜分数(json)
     *
     * @param json
     */
    public void  PlatFormGoogleGameUpdateLeaderboardScore(final String json) {

        L.g("更新谷歌排行榜分数" + json);
        act.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    JSONObject jsonObject = new JSONObject(json);
                    // The game sends short names for two boards: headshot and killdeath are
                    // swapped for ids from string resources, and any other value is passed to
                    // Google as it stands.
                    String leaderBoardID = jsonObject.getString("leaderboardID");
                    if(leaderBoardID.equals("headshot")){
                        leaderBoardID = getString(R.string.leaderboard_new_i);
                    }else if(leaderBoardID.equals("killdeath")){
                        leaderBoardID = getString(R.string.leaderboard_new_ii);
                    }
                    // Scores are scaled by 100 and truncated toward zero, so a score of 1.234
                    // becomes 123. A result of zero or below, such as 0.004 becoming 0, is not
                    // submitted, and no score is submitted when Google services are unsupported.
                    long score = BigDecimal.valueOf(jsonObject.getDouble("score")).movePointRight(2).longValue();
                    if (MEApp.isSupportGoogleServer && score > 0) {
                        GoogleGameManager.getInstance().onSubmitScore(leaderBoardID, score);
                    }
                } catch (JSONException e) {
                    L.d("更新谷歌排行榜分数 error" +e.toString());
                    e.printStackTrace();
                }

            }
        });
    }


    /**
     * 解锁谷歌游戏圈成就
     *
     * @param achiId
     */
    public void PlatFormGoogleGameUnlockAchievements(String achiId) {
        L.d("解锁谷歌游戏圈成就"+achiId);


        // Maps the game's numeric achievement codes to achievement ids held in string resources;
        // for example, 10023 becomes achievement_gun_master_iii. A code not in this chain is kept
        // unchanged and used as the id directly.
        if(achiId.equals("10001")){
            achiId = getString(R.string.achievement_leveling_up_i);
        }else if(achiId.equals("10002")){
            achiId = getString(R.string.achievement_leveling_up_ii);
        }else if(achiId.equals("10003")){
            achiId = getString(R.string.achievement_leveling_up_iii);
        }else if(achiId.equals("10004")){
            achiId = getString(R.string.achievement_leveling_up_iv);
        }else if(achiId.equals("10005")){
            achiId = getString(R.string.achievement_leveling_up_v);
        }else if(achiId.equals("10011")){
            achiId = getString(R.string.achievement_recruit_i);
        }else if(achiId.equals("10012")){
            achiId = getString(R.string.achievement_recruit_ii);
        }else if(achiId.equals("10021")){
            achiId = getString(R.string.achievement_gun_master_i);
        }else if(achiId.equals("10022")){
            achiId = getString(R.string.achievement_gun_master_ii);
        }else if(achiId.equals("10023")){
            achiId = getString(R.string.achievement_gun_master_iii);
        }else if(achiId.equals("10024")){
            achiId = getString(R.string.achievement_gun_master_iv);
        }else if(achiId.equals("10025")){
            achiId = getString(R.string.achievement_gun_master_v);
        }else if(achiId.equals("10031")){
            achiId = getString(R.string.achievement_sharpshooter_i);
        }else if(achiId.equals("10032")){
            achiId = getString(R.string.achievement_sharpshooter_ii);
        }else if(achiId.equals("10033")){
            achiId = getString(R.string.achievement_sharpshooter_iii);
        }else if(achiId.equals("10034")){
            achiId = getString(R.string.achievement_sharpshooter_iv);
        }else if(achiId.equals("10035")){
            achiId = getString(R.string.achievement_sharpshooter_v);
        }else if(achiId.equals("10041")){
            achiId = getString(R.string.achievement_blast_maniac_i);
        }else if(achiId.equals("10042")){
            achiId = getString(R.string.achievement_blast_maniac_ii);
        }else if(achiId.equals("10043")){
            achiId = getString(R.string.achievement_blast_maniac_iii);
        }else if(achiId.equals("10051")){
            achiId = getString(R.string.achievement_death_match_king_i);
        }else if(achiId.equals("10052")){
            achiId = getString(R.string.achievement_death_match_king_ii);
        }else if(achiId.equals("10053")){
            achiId = getString(R.string.achievement_death_match_king_iii);
        }else if(achiId.equals("10061")){
            achiId = getString(R.string.achievement_new_i);
        }else if(achiId.equals("10062")){
            achiId = getString(R.string.achievement_new_ii);
        }else if(achiId.equals("10063")){
            achiId = getString(R.string.achievement_new_iii);
        }else if(achiId.equals("10071")){
            achiId = getString(R.string.achievement_new_iv);

        }

        // An empty id ends the call with only a log line.
        if(achiId == null || achiId.equals("")){
            L.d("没有找到解锁代码");
            return;
        }
        L.d("解锁代码为" + achiId);
        // This method runs on the calling thread and attaches the game manager with setActivity,
        // not onCreate, before unlocking.
        if (MEApp.isSupportGoogleServer ) {
            GoogleGameManager.getInstance().setActivity(this);
            GoogleGameManager.getInstance().onUnlockAchi(achiId);
        } else {
            L.d("google server not support");
        }
    }

    public void PlatformOpenGCaptureOverlay() {
        L.d("PlatformOpenGCaptureOverlay");
       runOnUiThread(new Runnable() {
           @Override
           public void run() {
               // Same support check as the other Google calls. When supported, the manager is
               // attached with setActivity and the capture overlay is started; otherwise a toast
               // is shown.
               if (MEApp.isSupportGoogleServer) {
                   GoogleGameManager.getInstance().setActivity(MEMainActivity3.this);
                   GoogleGameManager.getInstance().startCaptureOver();
               } else {
                   ToastUtil.showToast(MEMainActivity3.this, getString(R.string.not_supprot_google_server));
               }
           }
       });
    }

    @Override
    public void PlatFormRate() {
        L.d("PlatFormRate");
        // Adds a log line and otherwise keeps the base class's rating behaviour.
        super.PlatFormRate();
    }
}
