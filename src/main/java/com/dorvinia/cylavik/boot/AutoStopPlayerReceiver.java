/*
 * Builds the broadcast PendingIntent that ScreenOnOrOffReceiver uses as its stop-player alarm,
 * addressed to this receiver with a given action.
 */
package com.dorvinia.cylavik.boot;

import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;

/**
 * Description 锁屏定时关闭播放器用的BroadcastReceiver
 */
public class AutoStopPlayerReceiver extends BroadcastReceiver {
    public static final String ACTION_STOP_PLAYER = "com.dorvinia.cylaVik.ACTION.stop_player_because_timeout";
    

    /**
     * A fixed request code of 0 with the same action yields a matching PendingIntent, so a freshly
     * built one can cancel an alarm set earlier; FLAG_UPDATE_CURRENT refreshes its extras.
     */
    public static PendingIntent getStopPlayerPendingIntent(Context context, String action) {
        MethodTracer.i(768);
        Intent intent = new Intent(context, AutoStopPlayerReceiver.class).setAction(action);
        PendingIntent broadcast = PendingIntent.getBroadcast(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        MethodTracer.o(768);
        return broadcast;
    }


    @Override
    public void onReceive(Context context, Intent intent) {

    }
}
