/*
 * Sets an app icon badge count on devices whose manufacturer or brand contains "zuk". It calls
 * setAppBadgeCount on a badge content provider with the count and an empty shortcut id list.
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

import java.util.ArrayList

class ZukBadge : IBadge {
    companion object {
        const val TAG = "ZukBadge"
    }

    /**
     * Uses the same case-insensitive substring test as the other badges, here for "zuk".
     */
    override fun isSupport(context: Context?): Boolean {
        MethodTracer.i(79199)
        val currentManufacturer = SystemUtil.systemManufacturer.lowercase()
        val currentBrand = SystemUtil.deviceBrand.lowercase()
        if (!currentManufacturer.contains("zuk") && !currentBrand.contains(
                "zuk"
            )
        ) {
            MethodTracer.o(79199)
            return false
        }
        MethodTracer.o(79199)
        return true
    }

    /**
     * Success means the provider returned a non-null Bundle. A null context returns false at once.
     * An exception is logged as a warning and leaves the result false.
     */
    override fun setBadgeNum(context: Context?, notification: Notification?, badgeNum: Int): Boolean {
        MethodTracer.i(79200)
        var setBadgeRst = false
        if (context == null) {
            MethodTracer.o(79200)
            return false
        }
        try {
            PushLogzUtil.logD(TAG,"setBadgeNum badgeNum=" + badgeNum)
            val bundle = Bundle()
            // The shortcut id list is always sent empty, so only the count varies between calls.
            bundle.putStringArrayList("app_shortcut_custom_id", ArrayList())
            bundle.putInt("app_badge_count", badgeNum)
            val result = context.contentResolver.call(
                Uri.parse("content://com.android.badge/badge"),
                "setAppBadgeCount", null, bundle
            )
            setBadgeRst = result != null
        } catch (e: Exception) {
            PushLogzUtil.logW(TAG, e)
        }
        MethodTracer.o(79200)
        return setBadgeRst
    }
}
