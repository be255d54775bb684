/*
 * Splash screen that shows the logo and lets the user into the main video activity only once three
 * runtime permissions are settled: microphone recording and external storage read and write.
 * onCreate records whether they are already granted, and toMainVideoAct either moves on or asks
 * again. The permission callback and the return from the settings screen both loop back into
 * toMainVideoAct. requestSum counts the rounds, so after three refusals the user is sent to the
 * app's system settings instead. start offers a separate consent dialog and stores the answer in
 * the base class's preferences.
 */
package com.quaveren.csmwat.unity.me;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Log;

import com.mobile.fps.cmstrike.com.ui.BaseSplashActivity;
import com.quaveren.cmswat.baseapi.utils2.PermissionUtils;
import com.quaveren.cmswat.baseapi.utils2.Utils;

public abstract class MESplashActivity extends BaseSplashActivity {

    private static final String TAG = "nd_MESplashActivity";

    boolean isPermission;
    String[] permission = new String[]{Manifest.permission.RECORD_AUDIO, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};

    @Override
    public void setSplashView() {
        iv_logo.setImageResource(R.mipmap.logo_me);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        // The application is handed to Utils before PermissionUtils is queried. isPermission keeps
        // the result until a callback or onActivityResult checks again.
        Utils.setApp(this.getApplication());
        isPermission = PermissionUtils.isGranted(permission);
    }
    @Override
    public void toMainVideoAct() {
        // API level 23 and above go through the permission check; below 23 the main video activity
        // opens straight away.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (isPermission) {
                startActivity(new Intent(MESplashActivity.this, mainVideoClass));
                finish();
            } else {

                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                        //请求三次仍未授权则引导去应用设置页
                        if (requestSum < 3) {
                            getPermission();
                        } else {
                            showOpenAppSettingDialog();
                        }
                        // requestSum rises after every round, so calls that see 0, 1 or 2 request
                        // the permissions and the call that sees 3 shows the settings dialog. It
                        // keeps rising past 3, so later rounds also show the dialog until
                        // onActivityResult resets the count.
                        requestSum++;
                    }
                });

            }
        } else {
            startActivity(new Intent(MESplashActivity.this, mainVideoClass));
            finish();
        }
    }










    /**
     * Number of permission rounds so far; it is reset to zero when the user comes back from the
     * settings screen.
     */
    int requestSum = 0;

    /**
     * isAllow and editor come from the base class. When consent has not been given yet, a dialog
     * asks for it: OK stores isAllow as true and opens the main video activity, while exit or
     * cancelling closes the splash. Any exception falls back to opening the main video activity
     * directly.
     */
    public void start() {
        try {
            if (!isAllow) {
                new AlertDialog.Builder(this).setTitle("")
                        .setMessage(getString(R.string.str_need_permission))
                        .setNegativeButton(getString(R.string.exit), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                MESplashActivity.this.finish();
                            }
                        })
                        .setPositiveButton(getString(R.string.ok), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                editor.putBoolean("isAllow", true).commit();
                                Intent intent = new Intent(MESplashActivity.this, mainVideoClass);
                                startActivity(intent);
                                MESplashActivity.this.finish();
                            }
                        })
                        .setOnCancelListener(new DialogInterface.OnCancelListener() {
                            @Override
                            public void onCancel(DialogInterface dialog) {
                                MESplashActivity.this.finish();
                            }
                        }).create().show();

            } else {
                startActivity(new Intent(MESplashActivity.this, mainVideoClass));
                finish();
            }
        } catch (Exception e) {
            startActivity(new Intent(MESplashActivity.this, mainVideoClass));
            finish();
        }
    }



    public void getPermission() {
        // Both outcomes re-read the real grant state instead of trusting which callback fired,
        // then call toMainVideoAct again, which either moves on or counts another round.
        PermissionUtils.permission(permission).callback(new PermissionUtils.SimpleCallback() {
            @Override
            public void onGranted() {
                Log.e(TAG, "onGranted");
                isPermission = PermissionUtils.isGranted(permission);
                toMainVideoAct();
            }

            @Override
            public void onDenied() {
                Log.e(TAG, "onDenied");
                isPermission = PermissionUtils.isGranted(permission);
                toMainVideoAct();
            }
        }).request();
    }


    public void showOpenAppSettingDialog() {
        // setCancelable(false) stops back from dismissing the dialog, so the user must either open
        // the settings screen or leave through cancel, which closes the splash.
        new android.support.v7.app.AlertDialog.Builder(this).setTitle(android.R.string.dialog_alert_title)
                .setMessage(R.string.permission_denied_forever_message)
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        launchAppDetailsSettings();
                        dialog.dismiss();
                    }
                })
                .setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        MESplashActivity.this.finish();
                    }
                })
                .setCancelable(false)
                .create().show();
    }

    public void launchAppDetailsSettings() {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        intent.setData(Uri.parse("package:" + Utils.getApp().getPackageName()));
        // Request code 9005 ties this launch to the check in onActivityResult.
        startActivityForResult(intent, 9005);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Coming back from the settings screen gives a fresh set of three requests before the
        // dialog can appear again. It then runs the same check with the newly read grant state.
        if (requestCode == 9005) {
            requestSum = 0;
            isPermission = PermissionUtils.isGranted(permission);

            toMainVideoAct();
        }
    }

}
