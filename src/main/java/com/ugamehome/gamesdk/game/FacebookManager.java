/*
 * Wraps the shared FacebookClass for a single activity: onCreate stores the activity and
 * initialises FacebookClass with it, and the later share, invite and login calls go straight
 * through to FacebookClass. Share and login turn FacebookClass's callbacks into this class's own
 * callback interfaces. Share installs its adapter before it sends the bitmap, while ShareUrl
 * clears any adapter left behind. Lifecycle calls and activity results reach FacebookClass only
 * after onCreate has set an activity.
 */
package com.ugamehome.gamesdk.game;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.facebook.AccessToken;
import com.facebook.share.model.SharePhotoContent;
import com.facebook.share.widget.ShareDialog;
import com.quaveren.csmwat.unity.me.gamesdk.fb.FacebookClass;
import com.quaveren.csmwat.unity.me.gamesdk.fb.FacebookShareUrlCallback;

import java.util.HashMap;
import java.util.List;

/**
 * The game's Facebook calls, done by FacebookClass for the activity given to onCreate.
 */
public class FacebookManager {
    public interface FacebookShareCallback {
        void success();

        void fail();

        void cancel();

        void noSupport();
    }

    public interface FacebookLoginCallback {
        void success(String fbid, String access_token);

        void fail();

        void cancel();

        void noSupport();
    }

    /**
     * Created eagerly, so every caller shares one FacebookClass and one activity field.
     */
    private static final FacebookManager instance = new FacebookManager();
    private final FacebookClass facebook = FacebookClass.getInstance();
    private Activity activity;

    public static FacebookManager getInstance() {
        return instance;
    }

    public void onCreate(Activity activity) {
        this.activity = activity;
        facebook.oncreate(activity, null);
    }

    /** Shares the picture stored at the given path. */
    public void share(String imagePath, final FacebookShareCallback callback) {
        // BitmapFactory gives null for a missing or undecodable file, so fail is reported without
        // Facebook being touched.
        Bitmap bitmap = BitmapFactory.decodeFile(imagePath);
        if (bitmap == null) {
            callback.fail();
        } else if (!ShareDialog.canShow(SharePhotoContent.class)) {
            callback.noSupport();
        } else {
            // The adapter replaces any earlier share callback on the shared FacebookClass, so only
            // the latest share's caller hears the outcome.
            facebook.setShareUrlCallback(new FacebookShareUrlCallback() {
                @Override
                public void success() {
                    callback.success();
                }

                @Override
                public void fail() {
                    callback.fail();
                }

                @Override
                public void cancel() {
                    callback.cancel();
                }
            });
            facebook.ShareBitMap(bitmap);
        }
    }

    public void ShareUrl(String title, String description, String link) {
        // Clears the callback so that a link share's outcome does not reach the caller of an
        // earlier picture share.
        facebook.setShareUrlCallback(null);
        facebook.ShareUrl(title, description, link);
    }

    public void invite(String link, String preview) {
        facebook.invite(link, preview);
    }

    public void connect() {
        facebook.login();
    }

    public void setFacebookLoginCallback(final FacebookLoginCallback callback) {
        facebook.setLoginCallback(new com.quaveren.csmwat.unity.me.gamesdk.fb.FacebookLoginCallback() {
            @Override
            public void LoginSuccess(String id, String linkUrl, String name) {
                // The token is read from the SDK's current access token when the callback runs,
                // not from the callback's arguments.
                callback.success(id, AccessToken.getCurrentAccessToken().getToken());
            }

            @Override
            public void LoginFail() {
                callback.fail();
            }

            @Override
            public void LoginSuccess(List<HashMap<String, String>> fbh5Ids) {
                // In the list form only the "fbid" of the first entry is handed on.
                callback.success(fbh5Ids.get(0).get("fbid"), AccessToken.getCurrentAccessToken().getToken());
            }
        });
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Guarded by activity so that nothing reaches FacebookClass before onCreate has
        // initialised it.
        if (activity != null) facebook.onActivityResult(requestCode, resultCode, data);
    }

    public void onResume() {
        if (activity != null) facebook.onResume();
    }

    public void onPause() {
        if (activity != null) facebook.onPause();
    }
}
