/*
 * Wraps permission checks for one Activity and turns PermissionUtils callbacks into rx
 * Observables. The Observable from request() asks nothing until something subscribes, and each
 * subscription starts a new PermissionUtils request.
 */
package com.quaveren.csmwat.sdks.rxprm;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Build;

import com.quaveren.cmswat.baseapi.utils2.PermissionUtils;

import rx.Observable;
import rx.Subscriber;

/**
 * Runtime permissions as rx Observables, asked through PermissionUtils.
 */
public class NDRxPermitionUtil {
    private final Activity activity;

    private NDRxPermitionUtil(Activity activity) {
        this.activity = activity;
    }

    /** Runtime permissions exist from Android 6 on. */
    public static boolean isPermission() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M;
    }

    public static NDRxPermitionUtil getInstance(Activity activity) {
        // Returns a new wrapper on every call; nothing is cached.
        return new NDRxPermitionUtil(activity);
    }

    public boolean isGranted(String permission) {
        // Checks against the held activity, not the Application that PermissionUtils.isGranted
        // uses.
        return activity.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
    }

    /** Emits true when all were granted, else false. */
    public Observable<Boolean> request(final String... permissions) {
        return Observable.create(new Observable.OnSubscribe<Boolean>() {
            @Override
            public void call(final Subscriber<? super Boolean> subscriber) {
                PermissionUtils.permission(permissions).callback(new PermissionUtils.SimpleCallback() {
                    @Override
                    public void onGranted() {
                        // Each path emits exactly one value and then completes, so a subscriber
                        // sees a single Boolean.
                        subscriber.onNext(true);
                        subscriber.onCompleted();
                    }

                    @Override
                    public void onDenied() {
                        subscriber.onNext(false);
                        subscriber.onCompleted();
                    }
                }).request();
            }
        });
    }

    public Observable<Boolean> shouldShowRequestPermissionRationale(Activity activity, String permission) {
        // Reads the flag once, when this method is called, and uses the activity argument rather
        // than the one this object holds.
        return Observable.just(activity.shouldShowRequestPermissionRationale(permission));
    }
}
