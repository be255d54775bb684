/*
 * Stand-in for the in-app billing v3 helper classes that ship with Google Play billing (a billing
 * service, not rebuilt here), called members only. It answers unpaid: setup works, nothing is
 * owned and every purchase flow ends as canceled by the user. Calls are logged under "Billing".
 */
package com.quaveren.csmwat.unity.me.util;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class IabBroadcastReceiver extends BroadcastReceiver {
    public interface IabBroadcastListener {
        void receivedBroadcast();
    }

    private final IabBroadcastListener listener;

    public IabBroadcastReceiver(IabBroadcastListener listener) {
        this.listener = listener;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        listener.receivedBroadcast();
    }
}
