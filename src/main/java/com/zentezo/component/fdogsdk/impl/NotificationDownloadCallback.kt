/*
 * Mirrors a download's state in a system notification. Each progress update and the final result
 * rebuild a notification and post it under the same id, so each one replaces the previous one.
 * Failures are only logged. The finish callback picks a completion or failure text from the
 * success flag. With a null NotificationManager nothing is posted.
 */
package com.zentezo.component.fdogsdk.impl

import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context

import com.zentezo.component.fdogsdk.R
import com.zentezo.component.fdogsdk.interfaces.IDownLoadCallback
import com.zentezo.component.fdogsdk.utils.FDogLogzUtil
import com.zentezo.component.fdogsdk.utils.FDogNotificationUtils
import com.zentezo.component.tekiapm.tracer.block.MethodTracer

class NotificationDownloadCallback(
    private val context: Context,
    private val appName: String,
    private val smallIcon: Int,
    private val pendingIntent: PendingIntent,
    private val notificationManager: NotificationManager?,
    private val notificationDownloadingNewVersion: Int
) : IDownLoadCallback {
    override fun onDownloadFailed(url: String?, e: Exception?) {
        MethodTracer.i(73187)
        FDogLogzUtil.logE(e?.message)
        MethodTracer.o(73187)
    }

    override fun onDownloadFinish(url: String?, filePath: String?, success: Boolean) {
        MethodTracer.i(73188)
        // The text depends only on the success flag; url and filePath are not used.
        val text = if (success) {
            context.getString(R.string.lz_fdog_notification_download_complement_msg)
        } else {
            context.getString(R.string.lz_fdog_notification_download_failed_msg)
        }
        val title = context.getString(
            R.string.lz_fdog_notification_downloading_title,
            appName
        )
        val currentTimeMillis = System.currentTimeMillis()
        val notification = FDogNotificationUtils.createNotification(
            context, 0,
            title, text,
            currentTimeMillis, smallIcon, true,
            pendingIntent
        ).setOnlyAlertOnce(true).build()

        // Posting under the progress notification's id swaps the running progress for the final
        // result.
        notificationManager?.notify(notificationDownloadingNewVersion, notification)
        MethodTracer.o(73188)
    }

    override fun onProgressChanged(url: String?, progress: Float) {
        MethodTracer.i(73186)
        // The 0..1 fraction is truncated to a whole percent, so 0.999 gives 99 and the text is
        // built from "99%".
        val text = context.getString(
            R.string.lz_fdog_notification_downloading_msg,
            (progress * 100).toInt().toString() + "%"
        )
        val title = context.getString(
            R.string.lz_fdog_notification_downloading_title,
            appName
        )
        val currentTimeMillis = System.currentTimeMillis()
        // setOnlyAlertOnce keeps the repeated posts under one id from sounding or vibrating again
        // after the first alert.
        val notification = FDogNotificationUtils.createNotification(
            context, 0,
            title, text,
            currentTimeMillis, smallIcon, true,
            pendingIntent
        ).setOnlyAlertOnce(true).build()

        notificationManager?.notify(notificationDownloadingNewVersion, notification)
        MethodTracer.o(73186)
    }
}
