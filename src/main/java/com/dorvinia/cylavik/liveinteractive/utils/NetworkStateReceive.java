/*
 * Tracks whether the device has a network in one static flag and tells a single static listener
 * when that changes. register seeds the flag from NetworkUtil and calls the listener at once.
 * onReceive recomputes the flag from connectivity and airplane-mode broadcasts and notifies only
 * on a real change.
 */
package com.dorvinia.cylavik.liveinteractive.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;

public class NetworkStateReceive extends BroadcastReceiver {
    /**
     * This stays null until register or the first broadcast sets it. isNetworkAvailable reports
     * false until then.
     */
    private static volatile Boolean networkAvailable;
    /**
     * Static, so one listener serves the whole process and each register call replaces the
     * previous one.
     */
    private static NetworkStateListener listener;

    public static boolean isNetworkAvailable() {
        MethodTracer.i(88415);
        boolean dReturn = Boolean.TRUE.equals(networkAvailable);
        MethodTracer.o(88415);
        return dReturn;
    }

    private void notifyNetworkChanged(boolean available) {
        MethodTracer.i(88416);
        if (listener != null) {
            listener.onNetworkChanged(available);
        }
        MethodTracer.o(88416);
    }

    public static void register(Context context, NetworkStateListener _listener) {
        MethodTracer.i(88413);
        // isNetworkConnected returns a primitive boolean, so the flag is never null after this
        // line. A null context throws here.
        networkAvailable = NetworkUtil.isNetworkConnected(context);
        listener = _listener;
        if (listener != null && networkAvailable != null) {
            listener.onNetworkChanged(networkAvailable);
        }
        MethodTracer.o(88413);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        MethodTracer.i(88414);
        String action = intent.getAction();
        if (action == null) {
            MethodTracer.o(88414);
            return;
        }

        // Any other action leaves currentStatus false.
        boolean currentStatus = false;
        if (ConnectivityManager.CONNECTIVITY_ACTION.equals(action)) {
            currentStatus = NetworkUtil.isNetworkConnected(context);
        } else if (Intent.ACTION_AIRPLANE_MODE_CHANGED.equals(action)) {
            // Airplane mode turning on reports unavailable; turning it off reports whatever
            // connectivity says.
            boolean state = intent.getBooleanExtra("state", false);
            if (state == false && NetworkUtil.isNetworkConnected(context)) {
                currentStatus = true;
            }
        }

        // Repeat broadcasts with the same status are dropped, so the listener hears each change
        // once.
        if (networkAvailable != null && networkAvailable.booleanValue() == currentStatus) {
            MethodTracer.o(88414);
            return;
        }
        networkAvailable = currentStatus;
        notifyNetworkChanged(networkAvailable);
        MethodTracer.o(88414);
    }

    public interface NetworkStateListener {
        void onNetworkChanged(boolean isNetworkAvailable);
    }
}
