/*
 * Sets the app's badge by queuing an insert into a launcher badge content provider through an
 * AsyncQueryHandler. If building or queuing that insert throws, it falls back to a badge
 * broadcast. isSupport matches the lowercase manufacturer or brand string by substring.
 * setBadgeNum returns false for a null context and true on every return past that check.
 */
package com.zentezo.component.push.lzpushbase.badge.impl

import android.app.Notification
import android.content.AsyncQueryHandler
import android.content.ContentResolver
import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.net.Uri

import com.zentezo.component.push.lzpushbase.badge.interfaces.IBadge
import com.zentezo.component.push.lzpushbase.utils.PushLogzUtil
import com.zentezo.component.push.lzpushbase.utils.SystemUtil
import com.zentezo.component.tekiapm.tracer.block.MethodTracer

import java.util.Locale

/**
 * 索尼：优先写入 Sony 桌面的 badge provider，失败时改用广播
 */
class SonyBadge : IBadge {
    companion object {
        const val TAG = "SonyBadge"
    }

    override fun isSupport(context: Context?): Boolean {
        MethodTracer.i(78607)
        val systemManufacturer = SystemUtil.systemManufacturer.lowercase(Locale.getDefault())
        val brand = SystemUtil.deviceBrand.lowercase(Locale.getDefault())
        val isSupport = systemManufacturer.contains("sony") || brand.contains("sony")
        MethodTracer.o(78607)
        return isSupport
    }

    override fun setBadgeNum(context: Context?, notification: Notification?, badgeNum: Int): Boolean {
        MethodTracer.i(78608)
        context?: run {
            MethodTracer.o(78608)
            return false
        }

        try {
            PushLogzUtil.logD(TAG, "setBadgeNum badgeNum=$badgeNum")
            ContentValues().apply {
                put("badge_count", badgeNum)
                put("package_name", context.packageName)
                put("activity_name", SystemUtil.getLaunchActivityName(context))
            }.let { contentValues ->
                SonyAsyncQueryHandler(context.contentResolver).startInsert(0, null, Uri.parse("content://com.sonymobile.home.resourceprovider/badge"), contentValues)
            }
        } catch (e: Exception) {
            Intent().apply {
                action = "com.sonyericsson.home.action.UPDATE_BADGE"
                // SHOW_MESSAGE is false for any count of 0 or less, and the count itself is sent
                // as text. For example, badgeNum 7 sends true and "7".
                putExtra("com.sonyericsson.home.intent.extra.badge.SHOW_MESSAGE", badgeNum > 0)
                putExtra("com.sonyericsson.home.intent.extra.badge.ACTIVITY_NAME", SystemUtil.getLaunchActivityName(context))
                putExtra("com.sonyericsson.home.intent.extra.badge.MESSAGE", badgeNum.toString())
                putExtra("com.sonyericsson.home.intent.extra.badge.PACKAGE_NAME", context.packageName)
            }.let {
                context.sendBroadcast(it)
            }
        }

        MethodTracer.o(78608)
        return true
    }

    /**
     * Overrides no callbacks, so the default empty onInsertComplete applies and the insert's
     * result is ignored.
     */
    class SonyAsyncQueryHandler(cr: ContentResolver?) : AsyncQueryHandler(cr)
}
