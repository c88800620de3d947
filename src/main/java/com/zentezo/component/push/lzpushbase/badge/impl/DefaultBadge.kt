/*
 * Generic badge strategy that reports support for every device and sends the BADGE_COUNT_UPDATE
 * broadcast. The broadcast carries the count, the package name and the launch activity name. It
 * returns true once the broadcast is sent, and false when context is null or an exception is
 * thrown and logged as an error.
 */
package com.zentezo.component.push.lzpushbase.badge.impl

import android.annotation.SuppressLint
import android.app.Notification
import android.content.Context
import android.content.Intent
import android.os.Build
import com.zentezo.component.push.lzpushbase.badge.interfaces.IBadge
import com.zentezo.component.push.lzpushbase.utils.PushLogzUtil
import com.zentezo.component.push.lzpushbase.utils.SystemUtil
import com.zentezo.component.tekiapm.tracer.block.MethodTracer

class DefaultBadge : IBadge {
    companion object {
        const val TAG = "DefaultBadge"
    }

    override fun isSupport(context: Context?): Boolean {
        return true
    }

    /**
     * WrongConstant is suppressed because addFlags receives a raw hex literal rather than a named
     * Intent constant.
     */
    @SuppressLint("WrongConstant")
    override fun setBadgeNum(context: Context?, notification: Notification?, badgeNum: Int): Boolean {
        MethodTracer.i(76533)
        if (context != null) {
            try {
                PushLogzUtil.logD(TAG, "setBadgeNum = $badgeNum")

                val intent = Intent("android.intent.action.BADGE_COUNT_UPDATE")

                intent.putExtra("badge_count", badgeNum)
                intent.putExtra("badge_count_package_name", context.packageName)
                intent.putExtra("badge_count_class_name", SystemUtil.getLaunchActivityName(context))
                if (Build.VERSION.SDK_INT >= 26) {
                    intent.addFlags(0x1000000) // Intent.FLAG_RECEIVER_INCLUDE_BACKGROUND
                }
                // A true result only means sendBroadcast returned without throwing, not that any
                // launcher handled the intent.
                context.sendBroadcast(intent)
                MethodTracer.o(76533)
                return true
            } catch (e: Exception) {
                PushLogzUtil.logE(TAG, e)
            }
        }
        MethodTracer.o(76533)
        return false
    }
}
