/*
 * Sets the app's badge by broadcasting a badge-count intent that carries the count, the package
 * name and the launch activity name. isSupport matches a lowercase prefix of the manufacturer or
 * brand string. The interface method only adds a warning when a null notification is passed on API
 * 27 or later, then delegates to the two-argument overload. That overload returns false for a null
 * context or any exception, and true once the broadcast is sent.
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

import java.util.Locale

/**
 * 三星
 */
class SamsungBadge : IBadge {
    companion object {
        const val TAG = "SamsungBadge"
    }

    override fun isSupport(context: Context?): Boolean {
        MethodTracer.i(78393)
        val systemManufacturer = SystemUtil.systemManufacturer.lowercase(Locale.getDefault())
        val brand = SystemUtil.deviceBrand.lowercase(Locale.getDefault())
        // 只匹配前缀 samsu，samsung 也能命中
        val isSupport = systemManufacturer.contains("samsu") ||
                brand.contains("samsu")
        MethodTracer.o(78393)
        return isSupport
    }

    override fun setBadgeNum(context: Context?, notification: Notification?, badgeNum: Int): Boolean {
        MethodTracer.i(78394)
        // O_MR1 is API 27. On those versions a null notification only logs a warning, and the
        // badge broadcast is still attempted.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1) {
            if (notification == null) {
                PushLogzUtil.logW(TAG, "setBadgeNum warn system version >= 9.0 must set notification")
            }
        }
        val isSuccess = setBadgeNum(context, badgeNum)
        MethodTracer.o(78394)
        return isSuccess
    }

    /**
     * Lint's WrongConstant check is suppressed because the flag added below is passed as a raw int
     * rather than a named Intent constant.
     */
    @SuppressLint("WrongConstant")
    fun setBadgeNum(context: Context?, badgeNum: Int): Boolean {
        MethodTracer.i(78392)
        try {
            context?.let {
                PushLogzUtil.logD(TAG, "setBadgeNum badgeNum=$badgeNum")
                // The value is typed nullable, and a null is put into the intent as a null String
                // extra.
                val launcherClassName: String? = SystemUtil.getLaunchActivityName(context)
                val intent = Intent("android.intent.action.BADGE_COUNT_UPDATE")
                intent.putExtra("badge_count", badgeNum)
                intent.putExtra("badge_count_package_name", context.packageName)
                intent.putExtra("badge_count_class_name", launcherClassName)
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    intent.addFlags(0x01000000 /*Intent.FLAG_RECEIVER_INCLUDE_BACKGROUND*/)
                }
                context.sendBroadcast(intent)
            } ?: run {
                MethodTracer.o(78392)
                return false
            }
        } catch (e: Exception) {
            MethodTracer.o(78392)
            PushLogzUtil.logW(TAG, e)
            return false
        }
        MethodTracer.o(78392)
        return true
    }
}
