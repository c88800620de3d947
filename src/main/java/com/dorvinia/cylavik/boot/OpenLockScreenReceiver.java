package com.dorvinia.cylavik.boot;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.zalnera.base.utils.LogHelper;
import com.dorvinia.cylavik.sdk.platformtools.SharedPrefsHelper;

/**
 * Description 读取锁屏开关设置的广播接收器
 */
public class OpenLockScreenReceiver extends BroadcastReceiver {

    /**
     * Only reads the "lockscreen_switch" preference, defaulting to on, and logs it; nothing else
     * happens.
     */
    @Override
    public void onReceive(Context context, Intent intent) {
        MethodTracer.i(557);
        boolean lockScreenSwitch = SharedPrefsHelper.getPreferences(0).getBoolean("lockscreen_switch", true);
        LogHelper.log("lockScreenSwitch = %s", lockScreenSwitch);
        MethodTracer.o(557);
    }
}
