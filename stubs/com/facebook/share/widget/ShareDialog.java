/*
 * Stand-in for the Facebook SDK (a sign-in and share service, not rebuilt here), called members
 * only. Login and share finish at once through the registered callbacks, posted to the main
 * thread; what they report is computed from the call. Calls are logged under the tag "Facebook".
 */
package com.facebook.share.widget;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.FacebookSdk;
import com.facebook.share.Sharer;
import com.facebook.share.model.ShareLinkContent;
import com.facebook.share.model.SharePhoto;
import com.facebook.share.model.SharePhotoContent;

public class ShareDialog {
    private FacebookCallback<Sharer.Result> callback;

    public ShareDialog(Activity activity) {
    }

    /** Links can be shared on the web; photos need the Facebook app. */
    public static boolean canShow(Class<?> contentType) {
        return contentType == ShareLinkContent.class || FacebookSdk.appInstalled();
    }

    public void registerCallback(CallbackManager manager, FacebookCallback<Sharer.Result> callback) {
        this.callback = callback;
    }

    /** A link share needs a link and a photo share a picture; otherwise the share fails. */
    public void show(Object content) {
        String error = null;
        if (content instanceof ShareLinkContent) {
            ShareLinkContent link = (ShareLinkContent) content;
            Log.i("Facebook", "share link " + link.title + " | " + link.description + " | " + link.url);
            if (link.url == null || link.url.getHost() == null) error = "no link";
        } else {
            SharePhotoContent photos = (SharePhotoContent) content;
            Log.i("Facebook", "share photos " + photos.photos.size());
            for (SharePhoto p : photos.photos) if (p.bitmap == null) error = "no picture";
        }
        final String fail = error;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (callback == null) return;
            if (fail != null) callback.onError(new FacebookException(fail));
            else callback.onSuccess(new Sharer.Result(Long.toHexString(System.nanoTime())));
        });
    }
}
