/*
 * Arms or cancels a two-hour stop-player alarm based on the screen state. Turning the screen off
 * cancels any pending alarm, sets a new one and sends a broadcast to OpenLockScreenReceiver. The
 * alarm is cancelled when the screen turns on without the keyguard, or when the user unlocks while
 * the lock-screen activity is not visible. That visibility is held in a static flag that this
 * receiver updates from its own broadcast.
 */
package com.dorvinia.cylavik.boot;

import android.app.AlarmManager;
import android.app.KeyguardManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.dorvinia.cylavik.sdk.platformtools.Logger;

/**
 * Description 监听屏幕亮灭广播
 */
public class ScreenOnOrOffReceiver extends BroadcastReceiver {

    /**
     * 2 × 60 × 60 × 1000 = 7,200,000 ms, which fits in int arithmetic before it is widened to
     * long.
     */
    public static final long TIMEOUT_MILLIS = 2 * 60 * 60 * 1000;      //锁屏自动关闭的超时时间，2小时

    public static final String ACTION_LOCK_SCREEN_ACTIVITY_STATE = "com.dorvinia.cylaVik.ACTION.lock_screen_activity_state";
    public static final String EXTRA_LOCK_SCREEN_ACTIVITY_STATE = "lock_screen_activity_state";

    /**
     * Static, so it is shared by every receiver instance in the process; it starts as false.
     */
    public static boolean lockScreenActivityVisible;

    /**
     * The explicit intent delivers the state to this receiver class, where onReceive stores it.
     */
    public static void sendLockScreenActivityState(Context context, boolean isVisible) {
        MethodTracer.i(828);
        Intent intent = new Intent(context, ScreenOnOrOffReceiver.class);
        intent.setAction(ACTION_LOCK_SCREEN_ACTIVITY_STATE);
        intent.putExtra(EXTRA_LOCK_SCREEN_ACTIVITY_STATE, isVisible);
        context.sendBroadcast(intent);
        MethodTracer.o(828);
    }

    public boolean isScreenLocked(Context context) {
        MethodTracer.i(826);
        KeyguardManager km = (KeyguardManager) context.getSystemService(Context.KEYGUARD_SERVICE);
        boolean inKeyguardRestrictedInputMode = km.inKeyguardRestrictedInputMode();
        MethodTracer.o(826);
        return inKeyguardRestrictedInputMode;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        MethodTracer.i(820);
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        // A broadcast without the extra counts as not visible.
        if (ACTION_LOCK_SCREEN_ACTIVITY_STATE.equals(intent.getAction())) {
            lockScreenActivityVisible = intent.getBooleanExtra(EXTRA_LOCK_SCREEN_ACTIVITY_STATE, false);
        } else if (Intent.ACTION_SCREEN_ON.equals(intent.getAction())) {                    //屏幕被点亮
            boolean isScreenLocked = isScreenLocked(context);
            Logger.log("screen turn on. isScreenLocked = %s", isScreenLocked);
            // If the screen comes on without the keyguard, the device is in use, so the pending
            // stop is dropped.
            if (!isScreenLocked) {
                alarmManager.cancel(AutoStopPlayerReceiver.getStopPlayerPendingIntent(context, AutoStopPlayerReceiver.ACTION_STOP_PLAYER));
            }
        } else if (Intent.ACTION_SCREEN_OFF.equals(intent.getAction())) {                   //屏幕熄灭
            Logger.log("screen turn off.");

            //开始计时
            alarmManager.cancel(AutoStopPlayerReceiver.getStopPlayerPendingIntent(context, AutoStopPlayerReceiver.ACTION_STOP_PLAYER));
            // RTC_WAKEUP fires even while the device sleeps; with the screen off at time t,
            // playback stops at t + 7,200,000 ms unless the alarm is cancelled first.
            alarmManager.set(AlarmManager.RTC_WAKEUP, System.currentTimeMillis() + TIMEOUT_MILLIS, AutoStopPlayerReceiver.getStopPlayerPendingIntent(context, AutoStopPlayerReceiver.ACTION_STOP_PLAYER));

            // An explicit broadcast, so only OpenLockScreenReceiver gets it.
            context.sendBroadcast(new Intent(context, OpenLockScreenReceiver.class));
        } else if (Intent.ACTION_USER_PRESENT.equals(intent.getAction())) {                 //解锁后
            Logger.log("user present.");
            // While the lock-screen activity is visible after unlocking, the timer keeps running.
            if (!lockScreenActivityVisible) {
                //取消计时
                alarmManager.cancel(AutoStopPlayerReceiver.getStopPlayerPendingIntent(context, AutoStopPlayerReceiver.ACTION_STOP_PLAYER));
            }
        }
        MethodTracer.o(820);
    }
}
