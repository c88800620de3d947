/*
 * Builds notifications on a channel chosen at runtime. createNotification asks getBestChannelId
 * for a channel id and logs it. It then returns a NotificationCompat.Builder preset with the
 * caller's defaults, title, text, time, small icon, auto-cancel flag and content intent, and the
 * caller still has to build and post it. On Android 8.0 and later, the channel lookup may also
 * create the "lz_channel_default" channel as a side effect.
 */
package com.zentezo.component.fdogsdk.utils

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.os.Build

import androidx.core.app.NotificationCompat

import com.zentezo.component.fdogsdk.R

object FDogNotificationUtils {
    private const val TAG = "FDogNotificationUtils"
    /**
     * 获取8.0以上最佳的通知渠道，如果没有则采用默认的渠道
     * @param context
     * @return
     */
    private fun getBestChannelId(context: Context?): String {
        // This default is returned unchanged when context is null or the device runs below Android
        // 8.0.
        var channelId = "lz_channel_default"
        if (null != context) {
            val manager: NotificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                //获取通知渠道列表
                val channels: List<NotificationChannel> = manager.notificationChannels
                var haveFound = false
                var rankScore = 0
                var bestChannelId = "lz_channel_default"
                // 遍历所有通知渠道
                for (channel in channels) {
                    if(channel.id=="lz_channel_default"){
                        haveFound=true
                    }
                    // The strict comparison keeps the first channel among equal importances: for
                    // channels A(3), B(4) and C(4) the loop ends with B as the best.
                    if (channel.importance > rankScore) {
                        rankScore = channel.importance
                        bestChannelId = channel.id
                    }
                }
                //没找到默认渠道则创建默认渠道
                if (!haveFound) {
                    val channelName: CharSequence = context.getString(R.string.lz_fdog_channel_name)
                    val channel = NotificationChannel("lz_channel_default", channelName, NotificationManager.IMPORTANCE_DEFAULT)
                    channel.enableVibration(false)
                    manager.createNotificationChannel(channel)
                    FDogLogzUtil.logD(TAG, "getBestChannelId：create channelId=lz_channel_default")
                }
                //有重要性最高的渠道时使用该渠道
                if (rankScore != 0) {
                    channelId = bestChannelId
                }
            }
        }
        return channelId
    }

    /**
     * 创建正常通知
     *
     * @param context 上下文for NotificationCompat.Builder
     */
    fun createNotification(context: Context, defaults: Int, title: String, contentText: String?, whenTime: Long,
                           smallIcon: Int, autoCancel: Boolean, intent: PendingIntent): NotificationCompat.Builder {
        val channelId: String = getBestChannelId(context)
        FDogLogzUtil.logD(TAG, "best channelId=$channelId")
        return NotificationCompat.Builder(context, channelId)
                .setDefaults(defaults)
                .setAutoCancel(autoCancel)
                .setContentTitle(title)
                .setContentText(contentText)
                .setContentIntent(intent)
                .setWhen(whenTime)
                .setSmallIcon(smallIcon)
    }
}
