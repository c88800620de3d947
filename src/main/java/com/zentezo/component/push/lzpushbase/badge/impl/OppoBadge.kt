/*
 * Sets the app's badge through one of two channels. When a receiver is registered for the badge
 * action, it broadcasts an intent. Otherwise it calls setAppBadgeCount on a badge content
 * provider. The interface method just delegates to the two-argument overload, which does the null
 * check, the logging and the channel choice. Exceptions are logged as warnings and reported as
 * false.
 */
package com.zentezo.component.push.lzpushbase.badge.impl

import android.app.Notification
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle

import com.zentezo.component.push.lzpushbase.badge.interfaces.IBadge
import com.zentezo.component.push.lzpushbase.utils.PushLogzUtil
import com.zentezo.component.push.lzpushbase.utils.SystemUtil
import com.zentezo.component.tekiapm.tracer.block.MethodTracer

import java.util.Locale

/**
 * oppo：优先发送广播，没有接收者时改用 content provider 设置角标
 */
class OppoBadge : IBadge {
    companion object {
        const val TAG = "OppoBadge"
    }

    override fun isSupport(context: Context?): Boolean {
        MethodTracer.i(78094)
        val systemManufacturer = SystemUtil.systemManufacturer.lowercase(Locale.getDefault())
        val brand = SystemUtil.deviceBrand.lowercase(Locale.getDefault())
        val isSupport = systemManufacturer.contains("oppo") || brand.contains("oppo")
        MethodTracer.o(78094)
        return isSupport
    }

    override fun setBadgeNum(context: Context?, notification: Notification?, badgeNum: Int): Boolean {
        MethodTracer.i(78095)
        val isSuccess = setBadgeNum(context, badgeNum)
        MethodTracer.o(78095)
        return isSuccess
    }

    /**
     * This overload is public, so it can be called without a Notification. Its tracer id differs
     * from the interface method's, so a call through the interface method opens and closes both
     * ids, nested.
     */
    fun setBadgeNum(context: Context?, badgeNum: Int): Boolean {
        MethodTracer.i(78093)
        try {
            if (context == null) {
                PushLogzUtil.logE(TAG, "setBadgeNum error: context is NULL")
                MethodTracer.o(78093)
                return false
            }

            PushLogzUtil.logD(TAG, "setBadgeNum badgeNum=$badgeNum")
            val intent = Intent("com.oppo.unsettledevent")
            intent.putExtra("pakeageName", context.packageName)
            intent.putExtra("number", badgeNum)
            intent.putExtra("upgradeNumber", badgeNum)
            // The receiver lookup with flags 0 picks the channel. With at least one match the
            // broadcast is sent and the provider is not touched. With none, the same count goes to
            // the provider instead. The number and upgradeNumber extras both carry badgeNum.
            if (context.packageManager.queryBroadcastReceivers(intent, 0).isNotEmpty()) {
                context.sendBroadcast(intent)
            } else {
                val bundle = Bundle()
                bundle.putInt("app_badge_count", badgeNum)
                context.contentResolver.call(Uri.parse("content://com.android.badge/badge"), "setAppBadgeCount", null, bundle)
            }
        } catch (e: Exception) {
            MethodTracer.o(78093)
            PushLogzUtil.logW(TAG, e)
            return false
        }
        MethodTracer.o(78093)
        return true
    }
}
