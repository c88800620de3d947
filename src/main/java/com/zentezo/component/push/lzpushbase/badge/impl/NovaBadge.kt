/*
 * Sets the app's launcher badge by inserting a row into an unread-count content provider. The row
 * is keyed by a tag made of the package name and the SystemUtil.getLaunchActivityName result,
 * joined by a slash. isSupport matches the lowercase manufacturer or brand string by substring.
 * setBadgeNum returns true whenever building the values and the insert do not throw.
 */
package com.zentezo.component.push.lzpushbase.badge.impl

import android.app.Notification
import android.content.ContentValues
import android.content.Context
import android.net.Uri

import com.zentezo.component.push.lzpushbase.badge.interfaces.IBadge
import com.zentezo.component.push.lzpushbase.utils.PushLogzUtil
import com.zentezo.component.push.lzpushbase.utils.SystemUtil
import com.zentezo.component.tekiapm.tracer.block.MethodTracer

import java.util.Locale

/**
 * Nova Launcher 角标，通过 TeslaCoil 未读数 provider 设置
 */
class NovaBadge : IBadge {
    companion object {
        const val TAG = "NovaBadge"
    }

    override fun isSupport(context: Context?): Boolean {
        MethodTracer.i(77423)
        val systemManufacturer = SystemUtil.systemManufacturer.lowercase(Locale.getDefault())
        val brand = SystemUtil.deviceBrand.lowercase(Locale.getDefault())
        val isSupport = systemManufacturer.contains("nova") || brand.contains("nova")
        MethodTracer.o(77423)
        return isSupport
    }

    override fun setBadgeNum(context: Context?, notification: Notification?, badgeNum: Int): Boolean {
        MethodTracer.i(77424)
        context?.let {
            try {
                PushLogzUtil.logD(TAG, "setBadgeNum badgeNum=$badgeNum")
                ContentValues().apply {
                    // Example: package com.example.app with launch activity
                    // com.example.app.MainActivity gives the tag
                    // com.example.app/com.example.app.MainActivity.
                    put("tag", it.packageName + "/" + SystemUtil.getLaunchActivityName(it))
                    put("count", badgeNum)
                }.let { contentValues ->
                    context.contentResolver.insert(Uri.parse("content://com.teslacoilsw.notifier/unread_count"), contentValues)
                }
            } catch (e: Exception) {
                // Any exception from building the values or from the insert ends here with false,
                // after the tracer is closed.
                MethodTracer.o(77424)
                PushLogzUtil.logE(TAG, e)
                return false
            }
            MethodTracer.o(77424)
            return true
        }
        // Reached only for a null context, so no insert is attempted and the result is false.
        MethodTracer.o(77424)
        return false
    }
}
