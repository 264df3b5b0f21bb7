/*
 * Broadcast receiver that acts only on connectivity changes and hands the current connection state
 * to the callback given by whoever registers it.
 */
package com.norsatec.common_lib.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;

import com.norsatec.common_lib.utils.NetWorkUtils;

import rx.functions.Action1;

/**
 * Turns connectivity broadcasts into NetworkChangeEvents for the screen that registered it.
 */
public class NetworkChangeReceiver extends BroadcastReceiver {
    private final Action1<NetworkChangeEvent> listener;

    public NetworkChangeReceiver(Action1<NetworkChangeEvent> listener) {
        this.listener = listener;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Other actions are ignored. The state is read fresh through NetWorkUtils rather than from
        // the intent's extras.
        if (ConnectivityManager.CONNECTIVITY_ACTION.equals(intent.getAction())) {
            listener.call(new NetworkChangeEvent(NetWorkUtils.isNetConnected(context)));
        }
    }
}
