/*
 * HTC badge strategy. isSupport matches when the lower-cased manufacturer or brand contains "htc".
 * setBadgeNum sends two launcher broadcasts in turn: one aimed at the launch activity component
 * and one aimed at the package's shortcut. Both carry the same count. The method returns true
 * after both are sent, and false when context is null or either send throws.
 */
package com.zentezo.component.push.lzpushbase.badge.impl

import android.app.Notification
import android.content.Context
import android.content.Intent
import com.zentezo.component.push.lzpushbase.badge.interfaces.IBadge
import com.zentezo.component.push.lzpushbase.utils.PushLogzUtil
import com.zentezo.component.push.lzpushbase.utils.SystemUtil
import com.zentezo.component.tekiapm.tracer.block.MethodTracer

class HtcBadge : IBadge {
    companion object {
        const val TAG = "HtcBadge"
    }

    override fun isSupport(context: Context?): Boolean {
        MethodTracer.i(76587)
        // Lower-casing both values makes the match case-insensitive, so "HTC" and "htc" both
        // qualify.
        val manufacturer = SystemUtil.systemManufacturer.lowercase()
        val brand = SystemUtil.deviceBrand.lowercase()
        if (manufacturer.contains("htc")
            || brand.contains("htc")
        ) {
            MethodTracer.o(76587)
            return true
        }
        MethodTracer.o(76587)
        return false
    }


    override fun setBadgeNum(context: Context?, notification: Notification?, badgeNum: Int): Boolean {
        MethodTracer.i(76588)
        if (context != null) {
            try {
                PushLogzUtil.logD(TAG, "setBadgeNum badgeNum=$badgeNum")

                val launcherIntent = Intent("com.htc.launcher.action.SET_NOTIFICATION")
                launcherIntent.putExtra(
                    "com.htc.launcher.extra.COMPONENT",
                    SystemUtil.getLaunchActivityName(context)
                )
                launcherIntent.putExtra("com.htc.launcher.extra.COUNT", badgeNum)
                context.sendBroadcast(launcherIntent)

                // If the first broadcast throws, this second one is never sent; the exception is
                // logged as a warning and false is returned.
                val shortCutIntent = Intent("com.htc.launcher.action.UPDATE_SHORTCUT")
                shortCutIntent.putExtra("packagename", context.packageName)
                shortCutIntent.putExtra("count", badgeNum)
                context.sendBroadcast(shortCutIntent)
                MethodTracer.o(76588)
                return true
            } catch (e: Exception) {
                PushLogzUtil.logW(TAG, e)
            }
        }
        MethodTracer.o(76588)
        return false
    }
}
