/*
 * Wraps the Facebook SDK for one host activity as a lazily created singleton. oncreate must run
 * first: it stores the activity, initialises the SDK and wires one CallbackManager to both the
 * login and the share result handlers. The host then forwards onActivityResult, onResume and
 * onPause here. login, ShareUrl, ShareBitMap and invite open SDK flows. Login and share outcomes
 * come back through callbackManager into loginManagerCallback or shareCallback, which report to
 * the listeners installed with setLoginCallback and setShareUrlCallback.
 */
package com.quaveren.csmwat.unity.me.gamesdk.fb;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.widget.Toast;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.FacebookSdk;
import com.facebook.GraphRequest;
import com.facebook.GraphResponse;
import com.facebook.HttpMethod;
import com.facebook.Profile;
import com.facebook.appevents.AppEventsLogger;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.facebook.share.Sharer;
import com.facebook.share.model.AppInviteContent;
import com.facebook.share.model.ShareLinkContent;
import com.facebook.share.model.SharePhoto;
import com.facebook.share.model.SharePhotoContent;
import com.facebook.share.widget.AppInviteDialog;
import com.facebook.share.widget.ShareDialog;
import com.quaveren.cmswat.baseapi.utils.L;
import com.quaveren.csmwat.unity.me.R;
import com.quaveren.csmwat.unity.me.gamesdk.FacebookEvents;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Currency;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FacebookClass {

    private static FacebookClass instance;
    /**
     * Creates the instance on the first call and returns that same object afterwards.
     */
    public static FacebookClass getInstance(){
        if (instance==null){
            instance = new FacebookClass();
        }
        return instance;
    }

    /**
     * Host activity, null until oncreate; the dialogs, toasts, login request and event logging
     * below use it.
     */
    Activity act;

    /**
     * Each share handler checks shareUrlCallback for null, but loginManagerCallback calls
     * loginCallback without a check, so loginCallback must be set before login.
     */
    FacebookLoginCallback loginCallback;
    FacebookShareUrlCallback shareUrlCallback;
    public void setLoginCallback(FacebookLoginCallback callback){
        loginCallback = callback;
    }
    public void setShareUrlCallback(FacebookShareUrlCallback callback){
        shareUrlCallback = callback;
    }

    /**
     * facebook的分享功能 分享到应用外部。
     */
    String TEMP_link;
    String TEMP_caption;
    String TEMP_name;
    String TEMP_description;

    /**
     * Maps name to the link title and caption to the description. When link content cannot be
     * shown, a toast appears instead and no share callback fires.
     */
    public void ShareUrl(String name,String caption,String link){
        logSth("ShareUrl"+name+"|"+caption+"|"+link);

        if(ShareDialog.canShow(ShareLinkContent.class)){
            ShareLinkContent linkContent = new ShareLinkContent.Builder()
                    .setContentTitle(name)
                    .setContentDescription(caption)
                    .setContentUrl(Uri.parse(link))
                    .build();
            shareDialog.show(linkContent);
        }
        else{
            Toast.makeText(act,
                    act.getResources().getString(R.string.cant_send_fb_requset), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Wraps the bitmap as the single photo of a photo share; the outcome arrives through
     * shareCallback as for a link share.
     */
    public void ShareBitMap(Bitmap bitmap){
        SharePhoto sharePhoto = new SharePhoto.Builder()
                .setBitmap(bitmap)
                .build();
        SharePhotoContent content = new SharePhotoContent.Builder()
                .addPhoto(sharePhoto)
                .build();
        shareDialog.show(content);
    }

    /**
     * Relays each share outcome to shareUrlCallback if one is set, and otherwise only logs it.
     */
    FacebookCallback shareCallback = new FacebookCallback<Sharer.Result>() {
        @Override
        public void onSuccess(Sharer.Result result) {
            logSth("share success");
            if(shareUrlCallback!=null){
                shareUrlCallback.success();
            }
        }

        @Override
        public void onCancel() {
            logSth("share onCancel");
            if(shareUrlCallback!=null){
                shareUrlCallback.cancel();
            }
        }

        @Override
        public void onError(FacebookException error) {
            logSth("share onError");
            if(shareUrlCallback!=null){
                shareUrlCallback.fail();
            }
        }
    };
    ShareDialog shareDialog;


    /**
     * Builds a new logger on each call and always tags the purchase as USD.
     */
    public void EVENT_NAME_PURCHASED(double paymentAmount){
        AppEventsLogger.newLogger(act).logPurchase(
                new BigDecimal(paymentAmount),
                Currency.getInstance("USD"));
    }



    /**
     * facebook的登陆功能
     *
     */
    CallbackManager callbackManager;
    /**
     * Initialises the SDK before building the share dialog. Login and share results are registered
     * on the same callbackManager, so one onActivityResult forwarding serves both.
     */
    public void oncreate(Activity act, Bundle savedInstanceState) {
        this.act = act;
        FacebookSdk.sdkInitialize(act);
        FacebookEvents.onCreate(act.getApplication());

        callbackManager = CallbackManager.Factory.create();
        LoginManager.getInstance().registerCallback(callbackManager, loginManagerCallback);
        shareDialog = new ShareDialog(act);
        shareDialog.registerCallback(callbackManager,shareCallback);
    }


    /**
     * With a current profile, success reports id, link and name. Without one, it queries
     * /me/ids_for_business with the new token and reports the parsed list. Cancel and error both
     * become LoginFail.
     */
    FacebookCallback loginManagerCallback =     new FacebookCallback<LoginResult>() {
        @Override
        public void onSuccess(LoginResult loginResult) {

            Profile profile= Profile.getCurrentProfile();

            if(profile!=null){
                loginCallback.LoginSuccess(profile.getId(),profile.getLinkUri().toString(),profile.getName());
            }
            else{


                GraphRequest graphRequest =
                        new GraphRequest(loginResult.getAccessToken(),
                                "/me/ids_for_business", null, HttpMethod.GET,
                                new GraphRequest.Callback() {
                                    @Override
                                    public void onCompleted(GraphResponse response) {
                                        logSth("facebook登陆回调:ids_for_business:"+(response!=null?response.toString():"null"));
                                        if(response!=null && response.getJSONObject()!=null){
                                            JSONObject object = response.getJSONObject();

                                            // Each data entry yields a map with fbid (its id) and
                                            // appid (its app.id). A JSONException stops the loop
                                            // but keeps the entries already added. For example,
                                            // two entries where the second lacks app give a
                                            // one-entry list, which is still reported as success.
                                            List<HashMap<String,String>> idsList = new ArrayList<HashMap<String,String>>();
                                            try {
                                                JSONArray jsonArray =object.getJSONArray("data");
                                                for(int i=0;i<jsonArray.length();i++){
                                                    HashMap<String,String> ids = new HashMap<String,String>();
                                                    ids.put("fbid",jsonArray.getJSONObject(i).getString("id"));
                                                    ids.put("appid",jsonArray.getJSONObject(i).getJSONObject("app").getString("id"));
                                                    idsList.add(ids);
                                                }
                                            } catch (JSONException e) {
                                                e.printStackTrace();
                                            }
                                            // An empty list, from an empty data array or a failure
                                            // on the first entry, is reported as LoginFail.
                                            if(idsList.size()!=0){
                                                loginCallback.LoginSuccess(idsList);
                                            }
                                            else{
                                                loginCallback.LoginFail();
                                            }

                                        }
                                        else{
                                            loginCallback.LoginFail();
                                        }


                                    }


                                });

                graphRequest.executeAsync();
            }

        }

        @Override
        public void onCancel() {
            loginCallback.LoginFail();
        }

        @Override
        public void onError(FacebookException error) {
            loginCallback.LoginFail();
        }
    };
    /**
     * Logging out first drops any existing session, so every call starts a fresh request for email
     * and user_friends. The result reaches loginManagerCallback only if onActivityResult is
     * forwarded.
     */
    public void login() {
        logout();
        LoginManager.getInstance().logInWithReadPermissions(act, Arrays.asList("email","user_friends"));
    }

    /**
     * facebook邀请
     */
    public void invite(String link,String preview){
        // Uses the same fallback toast as ShareUrl; no listener is notified in either branch.
        if (AppInviteDialog.canShow()) {
            AppInviteContent content = new AppInviteContent.Builder()
                    .setApplinkUrl(link)
                    .setPreviewImageUrl(preview)
                    .build();
            AppInviteDialog.show(act, content);
        }
        else{
            Toast.makeText(act,
                    act.getResources().getString(R.string.cant_send_fb_requset), Toast.LENGTH_SHORT).show();
        }
    }

    public void logout(){
        LoginManager.getInstance().logOut();
    }

    /**
     * Both lifecycle hooks pass act, so they must come after oncreate.
     */
    public void onResume() {
        logSth("facebook激活app");
        AppEventsLogger.activateApp(act);
    }

    public void onPause() {
        AppEventsLogger.deactivateApp(act);
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        logSth("FBonActivityResult");
        // callbackManager exists only after oncreate, so forwarding before it fails.
        callbackManager.onActivityResult(requestCode, resultCode, data); //facebook需要回调进入此句代码。一般生命在主activity里面
    }
    /**
     * Every message this class logs passes through this one call.
     */
    public void logSth(String logSth){
        L.ug(logSth);
    }
}
