/*
 * Builds NotificationCompat builders for push messages and picks the channel they post to. Each
 * public builder starts from createBaseBuilder, which asks getBestChannelId for a channel id, sets
 * the app icon and shared flags, and then adds title, text, icons and a style on top. Several
 * builders chain through createNormalBuilder or createSmallIconBuilder. getBestChannelId is the
 * only code here that changes system state: on Android O and later it creates the default channel
 * when it is absent. Callers post the returned builder themselves.
 */
package com.zentezo.component.push.lzpushbase.notification

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import androidx.core.app.NotificationCompat
import com.zentezo.component.push.lzpushbase.R
import com.zentezo.component.push.lzpushbase.utils.PushLogzUtil
import com.zentezo.component.push.lzpushbase.utils.SystemUtil
import com.zentezo.component.tekiapm.tracer.block.MethodTracer

object CommonNotification {

    private const val TAG = "PushNotificationManager"

    /**
     * Id of the channel that getBestChannelId creates on demand. It is also returned whenever no
     * better channel is found, including below Android O and for a null context.
     */
    private const val PRIMITIVE_NOTIFICATION_CHANNEL_ID = "lz_channel_default"

    /**
     * 构建通用通知
     *
     * @param intent 点击通知的跳转
     */
    fun createNormalBuilder(
            context: Context,
            intent: PendingIntent,
            title: String,
            content: String
    ): NotificationCompat.Builder {
        MethodTracer.i(81775)
        val builder = createBaseBuilder(context, intent)
                .setContentTitle(title)
                .setContentText(content)
        MethodTracer.o(81775)
        return builder
    }

    /**
     * 构建通用BigText的通知
     *
     * @param intent 点击通知的跳转
     */
    fun createBigTextBuilder(
            context: Context,
            intent: PendingIntent,
            title: String,
            content: String,
            bigText: String
    ): NotificationCompat.Builder {
        MethodTracer.i(81779)
        val builder = createBaseBuilder(context, intent)
                .setContentTitle(title)
                .setContentText(content)
                .setStyle(NotificationCompat.BigTextStyle().bigText(bigText))
        MethodTracer.o(81779)
        return builder
    }


    /**
     * 构建通用BigPicture的通知
     *
     * @param intent 点击通知的跳转
     * @param bigPic no recycle
     */
    fun createBigPicBuilder(
            context: Context,
            intent: PendingIntent,
            title: String,
            content: String,
            bigPic: Bitmap
    ): NotificationCompat.Builder {
        MethodTracer.i(81777)
        // The style is added on top of the normal builder, so only the expanded view changes and
        // the title and text still show when collapsed.
        val builder = createNormalBuilder(context, intent, title, content)
                .setStyle(NotificationCompat.BigPictureStyle().bigPicture(bigPic).bigLargeIcon(null as Bitmap?))
        MethodTracer.o(81777)
        return builder
    }

    /**
     * 构建通用SmallIcon的通知
     *
     * @param intent 点击通知的跳转
     * @param smallIcon no recycle
     */
    fun createSmallIconBuilder(
            context: Context,
            intent: PendingIntent,
            title: String,
            content: String,
            smallIcon: Bitmap
    ): NotificationCompat.Builder {
        MethodTracer.i(81776)
        val builder = createNormalBuilder(context, intent, title, content)
                .setLargeIcon(smallIcon)
        MethodTracer.o(81776)
        return builder
    }

    /**
     * 构建通用SmallIcon,bigPicture的通知
     *
     * @param intent 点击通知的跳转
     * @param smallIcon no recycle
     * @param bigPic no recycle
     */
    fun createSmallIconAndBigPicBuilder(
            context: Context,
            intent: PendingIntent,
            title: String,
            content: String,
            smallIcon: Bitmap,
            bigPic: Bitmap
    ): NotificationCompat.Builder {
        MethodTracer.i(81778)
        // The smallIcon bitmap becomes the large icon through createSmallIconBuilder, and
        // bigLargeIcon(null) hides it while the big picture is expanded.
        val builder = createSmallIconBuilder(context, intent, title, content, smallIcon)
                .setStyle(NotificationCompat.BigPictureStyle().bigPicture(bigPic).bigLargeIcon(null as Bitmap?))
        MethodTracer.o(81778)
        return builder
    }

    /**
     * 构建通用SmallIcon,bigText的通知
     *
     * @param intent 点击通知的跳转
     * @param smallIcon no recycle
     * @param bigText not null
     */
    fun createSmallIconAndBigTextBuilder(
            context: Context,
            intent: PendingIntent,
            title: String, content: String,
            smallIcon: Bitmap,
            bigText: String
    ): NotificationCompat.Builder {
        MethodTracer.i(81780)
        val builder = createSmallIconBuilder(context, intent, title, content, smallIcon)
                .setStyle(NotificationCompat.BigTextStyle().bigText(bigText))
        MethodTracer.o(81780)
        return builder
    }

    /**
     * Notification构建适配
     *
     * @param context Builder不缓存context
     * @param intent  点击通知的跳转
     * @param title
     * @param content
     * @param build   可选的图标、样式、声音、分组和角标参数
     */
    fun createBuilderByParam(
            context: Context, intent: PendingIntent, title: String, content: String, build: BuilderParam): NotificationCompat.Builder {
        MethodTracer.i(81781)
        val builder = createBaseBuilder(context, intent)
                .setContentTitle(title)
                .setContentText(content)
        // Only positive resource ids replace the app icon set by createBaseBuilder; null, 0 or a
        // negative value keep it.
        build.leftSmallIcon?.let {
            if (it > 0) {
                builder.setSmallIcon(it)
            }

        }
        // Unlike createBigPicBuilder, the same bitmap is also kept as the large icon in the
        // expanded view.
        build.bigPic?.let {
            builder.setStyle(NotificationCompat.BigPictureStyle().bigPicture(it).bigLargeIcon(it))
        }
        build.rightSmallIcon?.let {
            builder.setLargeIcon(it)
        }
        // Applied after bigPic. A builder keeps only the last setStyle call, so when both are set
        // the big-text style replaces the big-picture one.
        build.bigText?.let {
            builder.setStyle(NotificationCompat.BigTextStyle().bigText(it))
        }
        build.sound?.let {
            builder.setSound(it)
        }
        build.group?.let {
            builder.setGroup(it)
        }
        // Written even when BuilderParam was left untouched, so the default 0 is passed.
        builder.setNumber(build.badgeNum)
        MethodTracer.o(81781)
        return builder
    }

    /**
     * Notification构建适配
     */
    class BuilderParam {

        /**
         * Drawable resource id for the status-bar small icon; createBuilderByParam ignores values
         * of 0 or below.
         */
        var leftSmallIcon: Int? = null
        var bigPic: Bitmap? = null
        /**
         * Set as the notification's large icon through setLargeIcon.
         */
        var rightSmallIcon: Bitmap? = null
        var bigText: String? = null
        var sound: Uri? = null
        var group: String? = null
        var badgeNum: Int = 0
    }

    /**
     * Notification构建Base
     *
     * @param context   Builder不缓存context
     * @param intent    点击通知的跳转
     * @param isOngoing 是否为常驻通知
     */
    private fun createBaseBuilder(context: Context, intent: PendingIntent, isOngoing: Boolean = false): NotificationCompat.Builder {
        MethodTracer.i(81773)
        // The channel id is resolved on every build, so the first build may create the default
        // channel as a side effect.
        val builder = NotificationCompat.Builder(context, getBestChannelId(context))
        try {
            // If the app icon lookup returns 0 or throws, no small icon is set here. The exception
            // is only logged and building continues.
            val appIcon = SystemUtil.getAppIcon(context)
            if (appIcon != 0) {
                builder.setSmallIcon(appIcon)
            }
        } catch (e: Exception) {
            PushLogzUtil.logW(e)
        }
        if (isOngoing) {
            builder.setAutoCancel(false)
                    .setOngoing(true)
        } else {
            builder.setAutoCancel(true)
                    .setOngoing(false)
        }

        // Each build is stamped with the current time. PRIORITY_HIGH only matters below Android O,
        // where there are no channels to decide importance.
        builder.setContentIntent(intent)
                .setOnlyAlertOnce(false)
                .setWhen(System.currentTimeMillis())
                .setDefaults(Notification.DEFAULT_LIGHTS)
                .setAutoCancel(true)
                .setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
                .setPriority(NotificationCompat.PRIORITY_HIGH)
        MethodTracer.o(81773)
        return builder
    }

    /**
     * 获取最佳的channelId
     *
     * @param context Builder不缓存context
     */
    fun getBestChannelId(context: Context?): String {
        // Starts at the default id, which is returned unchanged for a null context or below
        // Android O.
        var bestChannelId = PRIMITIVE_NOTIFICATION_CHANNEL_ID
        MethodTracer.i(81772)
        context?.let {
            val nm = it.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                var highImportanceChannelId = PRIMITIVE_NOTIFICATION_CHANNEL_ID
                var highImportance = NotificationManager.IMPORTANCE_NONE
                var findPrimitiveChannelId = false
                // Keeps the first channel with the strictly highest importance. For example, with
                // channels A at IMPORTANCE_DEFAULT, B at IMPORTANCE_HIGH and C at IMPORTANCE_HIGH
                // listed in that order, B wins because C only ties. The loop also records whether
                // the default channel already exists.
                nm.notificationChannels.forEach { channel ->
                    if (channel.id == PRIMITIVE_NOTIFICATION_CHANNEL_ID) {
                        findPrimitiveChannelId = true
                    }
                    if (channel.importance > highImportance) {
                        highImportance = channel.importance
                        highImportanceChannelId = channel.id
                    }
                }
                // A channel created here is not part of this call's scan. So on a first call with
                // no channels, the default id is still returned through the fallback below.
                if (!findPrimitiveChannelId) {
                    // 原始channel不存在，创建
                    val channel = NotificationChannel(
                            PRIMITIVE_NOTIFICATION_CHANNEL_ID,
                            it.getString(R.string.lz_push_channel_name),
                            NotificationManager.IMPORTANCE_HIGH
                    )
                    if (channel.canBypassDnd()) {
                        channel.setBypassDnd(true)
                    }
                    // Hides notifications on this channel from the lock screen.
                    channel.lockscreenVisibility = Notification.VISIBILITY_SECRET
                    channel.shouldShowLights()
                    channel.enableLights(true)
                    if (channel.canShowBadge()) {
                        channel.setShowBadge(true)
                    }
                    channel.enableVibration(true)
                    // Registers the channel with the settings above. On later calls the id is
                    // found in the scan and this block is skipped.
                    nm.createNotificationChannel(channel)
                    PushLogzUtil.logD(TAG, "getBestChannelId：create channelId=$PRIMITIVE_NOTIFICATION_CHANNEL_ID")
                }
                // IMPORTANCE_NONE marks a blocked channel. If every scanned channel is blocked or
                // none existed before this call, the default id is kept.
                if (highImportance != NotificationManager.IMPORTANCE_NONE) {
                    bestChannelId = highImportanceChannelId
                }
            }
        }
        MethodTracer.o(81772)
        return bestChannelId
    }
}
