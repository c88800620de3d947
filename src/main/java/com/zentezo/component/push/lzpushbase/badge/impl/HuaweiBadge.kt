/*
 * Huawei and Honor badge strategy. isSupport matches when the lower-cased manufacturer or brand
 * contains "huawei" or "honor". setBadgeNum puts the package, the launch activity and the count
 * into a Bundle and passes it to the launcher's content provider through ContentResolver.call,
 * using the method "change_badge". The public override ignores the Notification and delegates to a
 * private two-argument overload.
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

class HuaweiBadge : IBadge {
    companion object {
        const val TAG = "HuaweiBagde"
    }

    override fun isSupport(context: Context?): Boolean {
        MethodTracer.i(76684)
        val manufacturer = SystemUtil.systemManufacturer.lowercase()
        val brand = SystemUtil.deviceBrand.lowercase()

        if (manufacturer.contains("huawei")
            || brand.contains("huawei")
            || manufacturer.contains("honor")
            || brand.contains("honor")
        ) {
            MethodTracer.o(76684)
            return true
        }

        MethodTracer.o(76684)
        return false
    }

    override fun setBadgeNum(context: Context?, notification: Notification?, badgeNum: Int): Boolean {
        MethodTracer.i(76686)
        val result = setBadgeNum(context, badgeNum)
        MethodTracer.o(76686)
        return result
    }

    /**
     * Returns true only when call returns a non-null Bundle; a null result, a null context or any
     * exception yields false.
     */
    private fun setBadgeNum(context: Context?, badgeNum: Int): Boolean {
        MethodTracer.i(76685)
        try {
            // The return inside let leaves setBadgeNum itself, because let is inline.
            context ?: let {
                PushLogzUtil.logE(TAG, "setBadgeNum error:badgeNum=$badgeNum")
                MethodTracer.o(76685)
                return false
            }

            PushLogzUtil.logD(TAG, "setBadgeNum badgeNum=$badgeNum")

            val bundle = Bundle()
            bundle.putString("package", context.packageName)
            bundle.putString("class", SystemUtil.getLaunchActivityName(context))
            bundle.putInt("badgenumber", badgeNum)
            // An unknown provider authority makes call throw, which the catch below turns into a
            // logged warning and false.
            context.contentResolver?.call(Uri.parse("content://com.huawei.android.launcher.settings/badge/"),
                "change_badge",
                null,
                bundle)?.let {
                MethodTracer.o(76685)
                return true
            }
        } catch (e: Exception) {
            PushLogzUtil.logW(TAG, e)
            MethodTracer.o(76685)
            return false
        }

        MethodTracer.o(76685)
        return false
    }
}
