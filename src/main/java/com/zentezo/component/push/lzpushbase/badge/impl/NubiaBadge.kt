/*
 * Sets the app's badge count by calling the setAppBadgeCount method of a launcher content
 * provider, with the count passed in a Bundle. isSupport matches the lowercase manufacturer or
 * brand string by substring. The Bundle that call returns is not read, so true means only that the
 * call did not throw.
 */
package com.zentezo.component.push.lzpushbase.badge.impl

import android.app.Notification
import android.content.Context
import android.net.Uri
import android.os.Bundle

import com.zentezo.component.push.lzpushbase.badge.interfaces.IBadge
import com.zentezo.component.push.lzpushbase.utils.PushLogzUtil
import com.zentezo.component.push.lzpushbase.utils.SystemUtil
import com.zentezo.component.tekiapm.tracer.block.MethodTracer

import java.util.Locale

/**
 * 努比亚
 */
class NubiaBadge : IBadge {
    companion object {
        const val TAG = "NubiaBadge"
    }

    override fun isSupport(context: Context?): Boolean {
        MethodTracer.i(77808)
        val systemManufacturer = SystemUtil.systemManufacturer.lowercase(Locale.getDefault())
        val brand = SystemUtil.deviceBrand.lowercase(Locale.getDefault())
        val isSupport = systemManufacturer.contains("nubia") || brand.contains("nubia")
        MethodTracer.o(77808)
        return isSupport
    }

    override fun setBadgeNum(context: Context?, notification: Notification?, badgeNum: Int): Boolean {
        MethodTracer.i(77809)
        context?.let {
            try {
                PushLogzUtil.logD(TAG, "setBadgeNum = $badgeNum")
                // The count travels only in the extras Bundle under app_badge_count, and the
                // call's string argument is null. Unlike the row-based badges, no package or
                // activity name is sent.
                val bundle = Bundle().apply { putInt("app_badge_count", badgeNum) }
                context.contentResolver.call(Uri.parse("content://cn.nubia.launcher.unreadMark"), "setAppBadgeCount", null, bundle)
            } catch (e: Exception) {
                MethodTracer.o(77809)
                PushLogzUtil.logE(TAG, e)
                return false
            }
            MethodTracer.o(77809)
            return true
        }
        // Reached only for a null context, so the provider is never called and the result is
        // false.
        MethodTracer.o(77809)
        return false
    }
}
