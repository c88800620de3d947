/*
 * Reads the lock-screen switch from preferences, defaulting to true when it was never saved, and
 * logs it.
 */
package com.dorvinia.cylavik.boot;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.dorvinia.cylavik.sdk.platformtools.Logger;
import com.dorvinia.cylavik.sdk.platformtools.AppContextHolder;

/**
 * Description 读取锁屏开关设置的广播接收器
 */
public class OpenLockScreenReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        MethodTracer.i(557);
        // getBoolean returns the default true when the "lockscreen_switch" key is absent.
        boolean lockScreenSwitch = AppContextHolder.getPreferences(0).getBoolean("lockscreen_switch", true);
        Logger.log("lockScreenSwitch = %s", lockScreenSwitch);
        MethodTracer.o(557);
    }
}
