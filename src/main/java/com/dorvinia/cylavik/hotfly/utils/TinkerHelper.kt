package com.dorvinia.cylavik.hotfly.utils

import android.app.ActivityManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter

/**
 * What `TinkerResultService` needs to decide when a newly installed patch may restart the app:
 * whether the app is in the background now, and a one-shot wait for the screen to go off.
 */
object TinkerHelper {

    /** True when no part of this process is in the foreground (importance below foreground). */
    @JvmStatic
    fun isBackground(): Boolean {
        val info = ActivityManager.RunningAppProcessInfo()
        ActivityManager.getMyMemoryState(info)
        return info.importance != ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND
    }

    /**
     * Waits for the screen to turn off, then tells [onScreenOffInterface] once and stops
     * listening.
     */
    class ScreenState(context: Context, onScreenOffInterface: IOnScreenOff?) {

        interface IOnScreenOff {
            fun onScreenOff()
        }

        init {
            val appContext = context.applicationContext ?: context
            appContext.registerReceiver(object : BroadcastReceiver() {
                override fun onReceive(receiverContext: Context, intent: Intent?) {
                    if (Intent.ACTION_SCREEN_OFF == intent?.action) {
                        onScreenOffInterface?.onScreenOff()
                        appContext.unregisterReceiver(this)
                    }
                }
            }, IntentFilter(Intent.ACTION_SCREEN_OFF))
        }
    }
}
