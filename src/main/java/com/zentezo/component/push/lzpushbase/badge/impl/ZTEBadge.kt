/*
 * Sets an app icon badge count on devices whose manufacturer or brand contains "zte". It calls the
 * setAppUnreadCount method of a launcher content provider, passing the count and the launch
 * activity name in a Bundle.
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

class ZTEBadge : IBadge {
    companion object {
        const val TAG = "ZTEBadge"
    }

    /**
     * Case-insensitive substring match on the manufacturer or the brand. The context is ignored.
     */
    override fun isSupport(context: Context?): Boolean {
        MethodTracer.i(79104)
        val currentManufacturer = SystemUtil.systemManufacturer.lowercase()
        val currentBrand = SystemUtil.deviceBrand.lowercase()
        if (!currentManufacturer.contains("zte") && !currentBrand.contains(
                "zte"
            )
        ) {
            MethodTracer.o(79104)
            return false
        }
        MethodTracer.o(79104)
        return true
    }

    override fun setBadgeNum(context: Context?, notification: Notification?, badgeNum: Int): Boolean {
        MethodTracer.i(79105)
        if (context == null) {
            MethodTracer.o(79105)
            return false
        }
        try {
            PushLogzUtil.logD(TAG,"setBadgeNum badgeNum=$badgeNum")
            val bundle = Bundle()
            bundle.putInt("app_badge_count", badgeNum)
            bundle.putString(
                "app_badge_component_name",
                SystemUtil.getLaunchActivityName(context)
            )
            // The provider's reply is not checked, so true only means the call did not throw. A
            // missing provider or any other exception is logged and yields false, as does a null
            // context.
            context.contentResolver.call(
                Uri.parse("content://com.android.launcher3.cornermark.unreadbadge"),
                "setAppUnreadCount",
                null,
                bundle
            )
            MethodTracer.o(79105)
            return true
        } catch (e: Exception) {
            PushLogzUtil.logE(TAG, e)
        }
        MethodTracer.o(79105)
        return false
    }
}
