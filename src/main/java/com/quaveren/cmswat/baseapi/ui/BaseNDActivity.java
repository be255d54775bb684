package com.quaveren.cmswat.baseapi.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;

import com.quaveren.cmswat.baseapi.utils.LoadingDialog;

/**
 * Base of the SDK's own screens: the context and a loading dialog around slow calls.
 */
public class BaseNDActivity extends Activity {
    protected Context context;
    private Dialog loading;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
    }

    public void startLoading(Context ctx) {
        loading = LoadingDialog.newDialog(ctx);
        loading.show();
    }

    public void endLoading() {
        if (loading != null) loading.dismiss();
    }
}
