/*
 * Sets the app's badge by broadcasting a launcher intent with the package name, the launch
 * activity name and the count. isSupport matches the lowercase manufacturer or brand string by
 * substring. The public interface method delegates to a private two-argument overload. That
 * overload returns false on a null context or any exception, and true once sendBroadcast returns.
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
 * vivo
 */
class VivoBadge : IBadge {

    companion object {
        private const val TAG = "VivoBadge"
    }

    /**
     * Being private, this overload is reachable only through the interface method. WrongConstant
     * is suppressed because the flag below is passed as a raw int.
     */
    @SuppressLint("WrongConstant")
    private fun setBadgeNum(context: Context?, badgeNum: Int): Boolean {
        MethodTracer.i(78862)
        try {
            if (context == null) {
                PushLogzUtil.logE(TAG, "setBadgeNum error: context is NULL")
                MethodTracer.o(78862)
                return false
            }
            PushLogzUtil.logD(TAG, "setBadgeNum badgeNum=$badgeNum")
            val intent = Intent("launcher.action.CHANGE_APPLICATION_NOTIFICATION_NUM")
            intent.putExtra("packageName", context.packageName)
            intent.putExtra("className", SystemUtil.getLaunchActivityName(context))
            intent.putExtra("notificationNum", badgeNum)
            // Version O is API 26, and below it the intent is sent without the flag.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                intent.addFlags(0x01000000 /*Intent.FLAG_RECEIVER_INCLUDE_BACKGROUND*/)
            }
            context.sendBroadcast(intent)
        } catch (e: Exception) {
            // A failure anywhere after the null check, including in the launch activity lookup, is
            // logged as a warning and reported as false.
            MethodTracer.o(78862)
            PushLogzUtil.logW(TAG, e)
            return false
        }
        MethodTracer.o(78862)
        return true
    }

    override fun isSupport(context: Context?): Boolean {
        MethodTracer.i(78863)
        val systemManufacturer = SystemUtil.systemManufacturer.lowercase(Locale.getDefault())
        val brand = SystemUtil.deviceBrand.lowercase(Locale.getDefault())
        val isSupport = systemManufacturer.contains("vivo") || brand.contains("vivo")
        MethodTracer.o(78863)
        return isSupport
    }

    override fun setBadgeNum(context: Context?, notification: Notification?, badgeNum: Int): Boolean {
        MethodTracer.i(78864)
        val isSuccess = setBadgeNum(context, badgeNum)
        MethodTracer.o(78864)
        return isSuccess
    }
}
