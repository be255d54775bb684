/*
 * Login screen offering account/password login, fast registration, Google Play Games sign-in and
 * Facebook login, which hands the resulting identity back to its caller through setResult and then
 * finishes. onCreate wires Facebook first, then binds views, loads the last login type and saved
 * credentials, and only then runs orginalSign, which needs both the views and loginType. The last
 * successful method is stored under key "type" in the "loginType" preferences, so a previous
 * Google user is signed in again automatically. Network calls run in AsyncTasks that report back
 * on the UI thread; third-party results arrive through onActivityResult and the registered
 * callbacks.
 */
package com.quaveren.csmwat.unity.me;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.support.design.widget.TextInputLayout;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.FacebookSdk;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.facebook.login.widget.LoginButton;
import com.google.android.gms.auth.api.Auth;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.auth.api.signin.GoogleSignInResult;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.games.Player;
import com.mobile.fps.cmstrike.com.plus.permissions.NdPermissions;
import com.mobile.fps.cmstrike.com.utils.SystemUtil;
import com.quaveren.cmswat.baseapi.ui.BaseNDActivity;
import com.quaveren.cmswat.baseapi.utils.AccountShareUtil;
import com.quaveren.cmswat.baseapi.utils.L;
import com.quaveren.cmswat.baseapi.utils.LoadingDialog;
import com.quaveren.cmswat.baseapi.utils.ToastUtil;
import com.quaveren.csmwat.sdks.rxprm.NDRxPermitionUtil;
import com.quaveren.csmwat.unity.me.gamesdk.AppsFlyer;
import com.quaveren.csmwat.unity.me.net.NDMEAPI;
import com.quaveren.csmwat.unity.me.util.CheckPermission;
import com.quaveren.csmwat.unity.me.util.FirebaseAnalyticsUtil;
import com.ugamehome.gamesdk.game.GoogleGameManager;
import com.ugamehome.gamesdk.game.ThirdSDKHubUtil;

import org.json.JSONException;
import org.json.JSONObject;

import rx.functions.Action1;

public class MELoginActivity extends BaseNDActivity implements View.OnClickListener,GoogleApiClient.OnConnectionFailedListener {

  TextInputLayout et_username;
  TextInputLayout et_password;
  Button btn_login;
  public LoginButton btn_login_fb;
  ImageView iv_fb;
  ImageView iv_gg;
  ImageButton facebook_login_button;
  ImageButton btn_ggamelogin;
  int faildCount = 0;
  String username;
  String password;
  /**
   * Receives Facebook activity results that onActivityResult forwards to it.
   */
  CallbackManager callbackManager;
  /**
   * Created only on the automatic Google path in orginalSign; the Google callbacks null-check it
   * because other paths never create it.
   */
  Dialog loadDialog;
  /**
   * gpgs
   */
  GoogleApiClient mGoogleApiClient;
  /**
   * Request code that onActivityResult uses to route a result to ThirdSDKHubUtil; any other code
   * goes to the Facebook CallbackManager.
   */
  private static final int RC_SIGN_IN = 9001;
  /**
   * 用来记录上次以哪种方式登陆过
   * */
  private SharedPreferences spLoginType;
  /**loginType
   * guest : 游客登陆
   * facebook : facebook 的登陆
   * google : google  gpgs 的登陆
   * */
  private String loginType;
  /**
   * Container for the manual login options; hidden after a Google sign-in succeeds and shown
   * whenever the user must pick a method.
   */
  private RelativeLayout rlAll;
  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.layout_login);
    // Order matters: initView must precede initData, which writes into the text fields, and both
    // must precede orginalSign, which reads loginType and rlAll.
    initFacebookLogin();
    initView();
    initData();
    orginalSign();
    // Fast registration is gated: chechPermissions, and through it startRegister, runs only when
    // FirebaseAnalyticsUtil calls this ok listener.
    FirebaseAnalyticsUtil.setCheckPermissionListener(new CheckPermission() {
      @Override
      public void ok() {
        chechPermissions();
      }
    });

  }

  /**
   * Chooses the first screen state: with Play services and a stored "google" type it shows a
   * loading dialog and signs in automatically, otherwise it reveals rlAll; the second if-chain
   * acts on loginType whether or not Play services are available.
   */
  private void orginalSign(){
    if (MEApp.isSupportGoogleServer){//可以使用google
       // The callback is registered before any signIn so that success, failure and cancel reach
       // this activity.
       initGpgsLogin();
       // loginType is not null here because initData reads it with an empty-string default.
       if(loginType.equals("google")){
         loadDialog = LoadingDialog.newDialog(this);
         loadDialog.show();
         signIn();
       }else{
          rlAll.setVisibility(View.VISIBLE);
       }

    }else{//不能使用google
      rlAll.setVisibility(View.VISIBLE);
      L.d("============================google server not support");
    }
    if(loginType.equals("guest")){
      rlAll.setVisibility(View.VISIBLE);
    }else if(loginType.equals("google")){
      signIn();
    }else if(loginType.equals("facebook")){
      rlAll.setVisibility(View.VISIBLE);
    }

  }

  private void initData() {

    /**
     * 用来记录上次以哪种方式登陆过
     * */
    spLoginType = getSharedPreferences("loginType", 0);
    // On first launch this is "", so none of the type branches in orginalSign match and only the
    // Play services check decides rlAll's visibility.
    loginType = spLoginType.getString("type","");
    // Index 0 is the username and 1 the password, the pair Task_login saves through
    // AccountShareUtil.record after a successful login.
    String[] account = AccountShareUtil.get(this);
    username = account[0];
    password = account[1];

    et_username.getEditText().setText(username);
    et_password.getEditText().setText(password);


  }

  private void initView() {
    et_username = findViewById(R.id.ugamefun_login_username);
    et_password = findViewById(R.id.ugamefun_login_password);
    btn_login = findViewById(R.id.ugamefun_login_button);
    iv_fb = findViewById(R.id.iv_facebooklogin);
    iv_gg = findViewById(R.id.iv_ggamelogin);
    btn_ggamelogin = findViewById(R.id.btn_ggamelogin);
    facebook_login_button = findViewById(R.id.facebook_login_button);
    btn_login_fb=findViewById(R.id.btn_login_fb);
    rlAll = findViewById(R.id.rlAll);

    iv_fb.setOnClickListener(this);
    iv_gg.setOnClickListener(this);
    facebook_login_button.setOnClickListener(this);
    btn_ggamelogin.setOnClickListener(this);
  }


  /**
   * Starts a user-initiated Play Games sign-in directly, without the GoogleGameManager.onCreate
   * and AppsFlyer.gcLogin steps that signIn performs first.
   */
  private void autoLogin(){

    GoogleGameManager.getInstance().gameHelper.beginUserInitiatedSignIn();
  }
  /**
   * Builds a GoogleApiClient for email sign-in that is auto-managed by this activity, with this
   * activity as the connection-failure listener.
   */
  public void initGoogleLogin(){
    GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
            .requestEmail()
            .build();
    mGoogleApiClient = new GoogleApiClient.Builder(this).enableAutoManage(this,this)
            .addApi(Auth.GOOGLE_SIGN_IN_API, gso)
            .build();
  }

  public void initFacebookLogin(){
    FacebookSdk.setIsDebugEnabled(true);
    callbackManager = CallbackManager.Factory.create();
    // logincallback is a field initialiser, so it is already non-null when onCreate registers it
    // here.
    LoginManager.getInstance().registerCallback(callbackManager, logincallback);
    // Clears any current Facebook session so a later login starts fresh.
    LoginManager.getInstance().logOut();

  }

  public void initGpgsLogin(){
    GoogleGameManager.getInstance().setGoogleLoginCallback(new GoogleGameManager.GoogleLoginCallback() {
      @Override
      public void success() {

        try {
          // Dismissed first; the dialog exists only when orginalSign started an automatic sign-in.
          if(loadDialog!=null)loadDialog.dismiss();
          Player play = GoogleGameManager.getInstance().getPlay();
          // With no Player the dialog is still dismissed, but rlAll keeps its state and the
          // activity stays open.
          if(play!=null){
            final String gid = play.getPlayerId();
            Log.d("unity",""+gid);
            //当登陆成功之后 右边的隐藏掉
            MELoginActivity.this.rlAll.setVisibility(View.INVISIBLE);
            //用来记录上次以哪个三方登陆过
            spLoginType.edit().putString("type","google").commit();
            ToastUtil.showToast(context, R.string.toast_login_success);
            // onActivitySetResult, and with it finish(), runs 3000 ms after the success toast; gid
            // is final so the Runnable can capture it.
            new Handler().postDelayed(
                    new Runnable() {
                      @Override
                      public void run() {
                        onActivitySetResult(gid,"", ThirdSDKHubUtil.LoginType.Google);
                      }
                    },3000
            );


          }



        }catch (Exception e){
          e.printStackTrace();
          L.d("谷歌游戏圈登陆失败3");
        }
      }

      @Override
      public void fialed() {
        // Failure waits 30000 ms before acting; the other-method toast appears only if a loading
        // dialog exists, while rlAll is revealed either way.
        new Handler().postDelayed(
                new Runnable() {
                  @Override
                  public void run() {
                    if(loadDialog!=null){
                      loadDialog.dismiss();
                        ToastUtil.showToastCanDestory(MELoginActivity.this,getString(R.string.toast_login_choose_other_method));
                    }
                    //点击登录右边 的才可见
                    rlAll.setVisibility(View.VISIBLE);
                  }
                },30000
        );

      }

      @Override
      public void cancel() {
        if(loadDialog!=null)loadDialog.dismiss();
        // 用来记录上次以哪个三方登陆过
        spLoginType.edit().putString("type","guest").commit();
          ToastUtil.showToast(MELoginActivity.this,getString(R.string.toast_login_cancel));
        // Storing "guest" above means the next launch does not retry Google automatically, since
        // orginalSign auto-signs only for "google"; the game helper is then signed out.
        GoogleGameManager.getInstance().gameHelper.signOut();
        rlAll.setVisibility(View.VISIBLE);
        ToastUtil.destorycacel();

      }
    });



  }

  /**
   * Registration continues only if FirebaseAnalyticsUtil later calls the ok listener set in
   * onCreate.
   */
  public void doRegister(View view){
    FirebaseAnalyticsUtil.setContext(this);
    FirebaseAnalyticsUtil.buidleID(this).check();
  }

  /**
   * Validates locally before any network call: an empty username is reported before an empty
   * password, and only when both are filled does Task_login run with them as params[0] and
   * params[1].
   */
  public void clickLogin(View view) {

    // Stored in the fields so that Task_login records these same values on success.
    username = et_username.getEditText().getText().toString();
    password = et_password.getEditText().getText().toString();
    if (username.equals("")) {
      ToastUtil.showToast(context, R.string.toast_login_username_empty);
    }else if (password.equals("")) {
      ToastUtil.showToast(context, R.string.toast_login_password_empty);
    }else{
      new Task_login().execute(username,password);
    }

  }

  public void startRegister(){
    // getMcode supplies the identifier sent as params[0] to the fast-registration request.
    new taskFastregister().execute(getMcode());
  }
  /**
   * 检查权限
   */
  public void chechPermissions(){
    /**
     * 判断是否要调用系统中的读取手机状态的权限
     */

    if(NDRxPermitionUtil.isPermission()){
      // When runtime permissions apply, READ_PHONE_STATE must be granted before registering;
      // otherwise the else branch registers directly.
      if (NDRxPermitionUtil.getInstance(this)
              .isGranted("android.permission.READ_PHONE_STATE")) {
        startRegister();
      } else {
        NDRxPermitionUtil.getInstance(this)
                .request("android.permission.READ_PHONE_STATE").subscribe(new Action1<Boolean>() {
          @Override
          public void call(Boolean aBoolean) {
            if (aBoolean) {
              startRegister();
            } else {
              // After a denial, the rationale result is negated before being passed to
              // openPermissionsDialog, so a false rationale opens the dialog in its true mode.
              NDRxPermitionUtil.getInstance(MELoginActivity.this)
                      .shouldShowRequestPermissionRationale(MELoginActivity.this,
                              "android.permission.READ_PHONE_STATE")
                      .subscribe(new Action1<Boolean>() {
                        @Override
                        public void call(Boolean aBoolean) {
                          // NdPermissions labels are static, so they are set from this activity's
                          // resources just before the dialog opens; sTip is set to "".
                          NdPermissions.sCancel = MELoginActivity.this.getString(R.string.cancel);
                          NdPermissions.sOk = MELoginActivity.this.getString(R.string.ok);
                          NdPermissions.sTip = "";
                          NdPermissions.sSetting=MELoginActivity.this.getString(R.string.setting);
                          NdPermissions.TODO.openPermissionsDialog(MELoginActivity.this,
                                  MELoginActivity.this.getString(R.string.nd_permission_phone_set),
                                  !aBoolean, NdPermissions.REQUEST_CODE.LOGIN, null);
                        }
                      });
            }
          }
        });
      }
    }else{
      startRegister();
    }


  }

  public String getMcode(){
    String uuid = FirebaseAnalyticsUtil.getUUID();
    Log.d("uuid",uuid);
    return uuid;
  }

  @Override
  public void onClick(View v) {

    // Google sign-in starts only when MEApp found Play services usable; otherwise a toast explains
    // why nothing happens.
    if(v.getId()==R.id.btn_ggamelogin){
      if(MEApp.isSupportGoogleServer){
        signIn();
      }else{
        ToastUtil.showToast(this,getString(R.string.not_supprot_google_server));
      }
    }else if(v.getId()==R.id.facebook_login_button){
      // Logs out, then clicks the Facebook LoginButton in code so the SDK's own login flow runs
      // and reports to logincallback.
      LoginManager.getInstance().logOut();
      btn_login_fb.performClick();
    }
  }

  private void signIn() {
    // Posted to the UI thread so callers on any thread can use it; GoogleGameManager is set up
    // with this activity on every call before sign-in begins.
    runOnUiThread(new Runnable() {
      @Override
      public void run() {
        AppsFlyer.gcLogin(MELoginActivity.this);
        GoogleGameManager.getInstance().onCreate(MELoginActivity.this);
        GoogleGameManager.getInstance().gameHelper.beginUserInitiatedSignIn();
      }
    });
  }
  @Override
  public void onConnectionFailed(ConnectionResult connectionResult) {

  }
  /**
   * Sends the device code and game id, expects JSON with "uname" and "psw", and on success only
   * fills the login fields; the user still has to press login.
   */
  private class taskFastregister extends AsyncTask<String,Integer,String>{

    @Override
    protected void onPreExecute() {
      startLoading(context);
    }

    @Override
    protected String doInBackground(String[] params) {
      String result = "";
      try {
        // Any exception leaves result as "", which onPostExecute turns into the register-failure
        // toast because parsing fails.
        result  = NDMEAPI.http_fast_reg_mcode(context,params[0], SystemUtil.getGameid(context));
      } catch (Exception e) {
        e.printStackTrace();
      }
      return result;

    }

    @Override
    protected void onPostExecute(String s) {
      String u = "";
      String p = "";
      try {
        // A parse failure or a missing key leaves u or p empty, so malformed responses take the
        // failure branch.
        JSONObject jsonObject = new JSONObject(s);
        u = jsonObject.getString("uname");
        p = jsonObject.getString("psw");
      } catch (Exception e) {
        e.printStackTrace();
      }
      if(u.equals("")||p.equals("")){
        //注册失败
        ToastUtil.showToast(context, R.string.toast_register_fail);
      }else{
        et_username.getEditText().setText(u);
        et_password.getEditText().setText(p);
        ToastUtil.showToast(context, R.string.toast_after_fastlogin);
      }
      // Pairs with startLoading in onPreExecute and runs on both outcomes.
      endLoading();
    }
  }

  private class Task_login extends AsyncTask<String, Integer, String>{
    @Override
    protected void onPreExecute() {
      // The button stays unclickable until onPostExecute re-enables it.
      btn_login.setClickable(false);
    }
    @Override
    protected String doInBackground(String[] params) {
      String result = "";
      try {
        result = NDMEAPI.http_login(context,SystemUtil.getGameid(context),params[0],params[1]);


      } catch (Exception e) {
        e.printStackTrace();
      }
      return result;

    }
    @Override
    protected void onPostExecute(String s) {
      endLoading();
      btn_login.setClickable(true);
      // -100 is the fallback when the response cannot be parsed; it falls to the default
      // unknown-error toast.
      int result = -100;
      String uid = "";
      try {
        // Null becomes "" so the parse fails with a JSONException, which the catch below handles,
        // rather than a NullPointerException, which it does not.
        if(s==null){s="";}
        JSONObject jsonObject = new JSONObject(s);
        result = jsonObject.getInt("result");
        // If "uid" is missing, getString throws after result is already set, so {"result":0} ends
        // in the login-fail toast.
        uid = jsonObject.getString("uid");
      } catch (JSONException e) {
        e.printStackTrace();
      }
      // Success needs result 0 and a non-empty uid: e.g. {"result":0,"uid":"123"} stores "guest",
      // saves the credentials and returns "123" to the caller.
      if(result==0){

        if (!uid.equals("")) {
          // 用来记录上次以哪个三方登陆过
          spLoginType.edit().putString("type","guest").commit();
          ToastUtil.showToast(context, R.string.toast_login_success);
          AccountShareUtil.record(context, username, password);
          AppsFlyer.login(MELoginActivity.this,uid,-1);
          Intent intent = getIntent();
          intent.putExtra("uid",uid);
          setResult(RESULT_OK,intent);
          finish();
        } else {
          ToastUtil.showToast(context, R.string.toast_login_fail);
        }
      }else{
        // Codes 7 to 9 have their own messages; 10 and any other code share the unknown-error
        // toast.
        switch (result) {
          case 7:
            ToastUtil.showToast(context, R.string.toast_login_username_not_exists);
            break;
          case 8:
            ToastUtil.showToast(context, R.string.toast_login_password_wrong);
            break;
          case 9:
            ToastUtil.showToast(context, R.string.toast_login_account_lock);
            break;
          case 10:
            ToastUtil.showToast(context, R.string.toast_login_unknow_error);
            break;
          default:
            ToastUtil.showToast(context, R.string.toast_login_unknow_error);
        }
      }

    }
  }

  /**
   * Common exit for third-party logins: puts uid, token and channel type into the launching
   * intent, reports RESULT_OK and finishes; Facebook passes its access token, Play Games an empty
   * token.
   */
  public void onActivitySetResult(String uid,String token,int type){

    AppsFlyer.login(MELoginActivity.this,uid,type);
    Intent intent = getIntent();
    intent.putExtra("uid",uid);
    intent.putExtra("token",token);
    intent.putExtra("channel",type);
    setResult(RESULT_OK,intent);
    finish();
  }
  /**
   * facebook
   */
  FacebookCallback logincallback = new FacebookCallback<LoginResult>() {
    @Override
    public void onSuccess(final LoginResult loginResult) {

      MELoginActivity.this.runOnUiThread(new Runnable() {
        @Override
        public void run() {

          // userid and token come from the Facebook access token and are returned with channel
          // ThirdSDKHubUtil.LoginType.Facebook.
          final String userid = loginResult.getAccessToken().getUserId();
          final String token = loginResult.getAccessToken().getToken();
          // 用来记录上次以哪个三方登陆过
          spLoginType.edit().putString("type","facebook").commit();
          onActivitySetResult(userid,token,ThirdSDKHubUtil.LoginType.Facebook);

        }
      });

    }

    @Override
    public void onCancel() {

      MELoginActivity.this.runOnUiThread(new Runnable() {
        @Override
        public void run() {
        }
      });

    }

    @Override
    public void onError(FacebookException e) {

      MELoginActivity.this.runOnUiThread(new Runnable() {
        @Override
        public void run() {
        }
      });

    }
  };

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data){
    // RC_SIGN_IN results go to ThirdSDKHubUtil; every other request code goes to callbackManager,
    // which logincallback depends on.
    super.onActivityResult(requestCode,resultCode,data);
    if (requestCode == RC_SIGN_IN) {//Google
      ThirdSDKHubUtil.getInstance().onActivityResult(requestCode,resultCode,data);
    } else {//Facebook
      callbackManager.onActivityResult(requestCode,resultCode,data);
    }

  }

  private void handleSignInResult(GoogleSignInResult result) {
    if (result.isSuccess()) {
      GoogleSignInAccount acct = result.getSignInAccount();
      // The account email, not an account id, is passed on as the user id.
      String googleUserId = acct.getEmail();
      String googleToken = acct.getIdToken();
      onActivitySetResult(googleUserId,googleToken,ThirdSDKHubUtil.LoginType.Google);
    }
  }

  @Override
  public void finish() {
    super.finish();
    overridePendingTransition(0,0);
  }

  /**
   * Not calling super keeps the screen open; it closes only when a login path calls finish().
   */
  @Override
  public void onBackPressed() {
    // back is ignored on the login screen
  }
}
