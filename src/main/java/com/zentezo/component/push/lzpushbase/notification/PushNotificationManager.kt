/*
 * Builds and posts push notifications and answers questions about the app's notification channels
 * and permission. sendNotification validates a PushNotificationBean, downloads its image URLs
 * through NotificationBitmapUtil and stores the returned bitmaps back on that same bean. Only in
 * the finish callback does it hand the bean to notify, which builds the notification through
 * CommonNotification and posts it. The channel lookups scan NotificationManager channels on API 26
 * and above, and return null or -1 otherwise. Every method pairs MethodTracer.i and MethodTracer.o
 * with one id on each exit path, so any added return needs its own o call.
 */
package com.zentezo.component.push.lzpushbase.notification

import android.app.Activity
import android.app.Notification
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.os.Build
import android.os.Build.VERSION.SDK_INT
import android.os.Bundle
import android.provider.Settings
import androidx.core.app.NotificationCompat
import com.zentezo.component.push.lzpushbase.badge.BadgeImpl
import com.zentezo.component.push.lzpushbase.notification.bean.PushNotificationBean
import com.zentezo.component.push.lzpushbase.utils.PushLogzUtil
import com.zentezo.component.push.lzpushbase.utils.SystemUtil
import com.zentezo.component.push.lzpushbase.utils.compactImmutableFlag
import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import zalnera.kotlin.util.PrivacyMethodProcessor

/**
 * 消息通知栏显示管理类
 */
public object PushNotificationManager {
    const val TAG = "PushNotificationManager"

    /**
     * Same string as the platform POST_NOTIFICATIONS permission; it is requested only on API 33
     * and above.
     */
    const val POST_NOTIFICATIONS = "android.permission.POST_NOTIFICATIONS"

    /**
     * Delegates entirely to CommonNotification, which makes the choice of channel.
     */
    public fun getBestChannelId(context: Context?): String {
        MethodTracer.i(82603)
        val channelId = CommonNotification.getBestChannelId(context)
        MethodTracer.o(82603)
        return channelId
    }

    /**
     * Returns the id of the last channel whose id contains one of four case-sensitive keywords,
     * not the first; for example, channels "default", "push_a" and "SystemB" yield "SystemB". A
     * null context, an API level below 26 or no match gives null.
     */
    public fun getSystemChannelId(context: Context?): String? {
        MethodTracer.i(82604)
        var systemChannelId: String? = null
        var notificationManager: NotificationManager? = null
        if (context != null) {
            notificationManager = context.getSystemService(
                Context.NOTIFICATION_SERVICE
            ) as NotificationManager

        }
        if (SDK_INT >= Build.VERSION_CODES.O && notificationManager != null) {
            for (notificationChannel in notificationManager.notificationChannels) {
                val channelId = notificationChannel.id
                if (channelId.contains("系统") || channelId.contains("System") || channelId.contains("PUSH") || channelId.contains(
                        "push"
                    )
                ) {
                    systemChannelId = channelId
                }
            }
        }
        MethodTracer.o(82604)
        return systemChannelId
    }

    /**
     * Returns the importance of the channel whose id equals channelId exactly; -1 means there is
     * no context, the API level is below 26, or no such channel exists. A null channelId never
     * matches.
     */
    public fun getChannelImport(context: Context?, channelId: String?): Int {
        MethodTracer.i(82605)
        var importance = -1
        var notificationManager: NotificationManager? = null
        if (context != null) {
            notificationManager =
                context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        }
        if (SDK_INT >= Build.VERSION_CODES.O && notificationManager != null) {
            for (notificationChannel in notificationManager.notificationChannels) {
                val notificationId = notificationChannel.id
                if (notificationId == channelId) {
                    importance = notificationChannel.importance
                }
            }
        }
        MethodTracer.o(82605)
        return importance
    }

    /**
     * Runs the same scan as getSystemChannelId but returns the importance of the last matching
     * channel, or -1 if none matches. Its keyword set leaves out the first literal used there, so
     * the two methods can pick different channels.
     */
    public fun getSystemChannelImport(context: Context?): Int {
        MethodTracer.i(82606)
        var notificationManager: NotificationManager? = null
        if (context != null) {
            notificationManager = context.getSystemService(
                Context.NOTIFICATION_SERVICE
            ) as NotificationManager
        }
        var importance = -1
        if (SDK_INT >= Build.VERSION_CODES.O && notificationManager != null) {
            for (notificationChannel in notificationManager.notificationChannels) {
                val channelId = notificationChannel.id
                if (channelId.contains("System") || channelId.contains("PUSH") || channelId.contains(
                        "push"
                    )
                ) {
                    importance = notificationChannel.importance
                }
            }
        }
        MethodTracer.o(82606)
        return importance
    }

    /**
     * Android 13（33）及以上版本申请消息通知权限使用
     * [requestCode]跳转通知管理界面,将获取到用户授权回调
     */
    public fun requestNotificationPermission(context: Context?, requestCode: Int?): Boolean {
        MethodTracer.i(82607)
        if (context == null) {
            MethodTracer.o(82607)
            return false
        }
        var jumpToSetting = false
        // On API 33 and above the runtime request is issued only if the context is an Activity,
        // with a null requestCode sent as 0, and true is returned either way; the grant arrives
        // through that Activity's permission result callback.
        if (SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            val activity = context as? Activity
            activity?.let {
                PrivacyMethodProcessor.requestPermissions(
                    it,
                    arrayOf(POST_NOTIFICATIONS),
                    requestCode ?: 0
                )
            }
            MethodTracer.o(82607)
            return true
        } else {
            // Both branches open the app notification settings screen. Below API 26 the package
            // and uid are added as the literal extras "app_package" and "app_uid" instead of
            // EXTRA_APP_PACKAGE.
            val intent = if (SDK_INT >= Build.VERSION_CODES.O) {
                //直接跳转通知设置页
                Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS)
                    .apply {
                        putExtra(Settings.EXTRA_APP_PACKAGE, SystemUtil.getPackageName(context))
                    }
            } else {
                //android8以下
                Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS).apply {
                    putExtra("app_package", SystemUtil.getPackageName(context))
                    putExtra("app_uid", context.applicationInfo.uid)
                }
            }

            // The intent is started only if some activity resolves it, so an unsupported settings
            // screen returns false instead of throwing ActivityNotFoundException.
            val list = PrivacyMethodProcessor.queryIntentActivities(
                context.packageManager,
                intent,
                PackageManager.MATCH_DEFAULT_ONLY
            )
            if (!list.isNullOrEmpty()) {
                // A result callback is possible only from an Activity with a requestCode;
                // otherwise a plain start is used, and a non-Activity context gets
                // FLAG_ACTIVITY_NEW_TASK.
                if (requestCode != null && context is Activity) {
                    context.startActivityForResult(intent, requestCode)
                } else {
                    if (context !is Activity) {
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    }
                    context.startActivity(intent)
                }
                jumpToSetting = true
            }

        }
        MethodTracer.o(82607)
        return jumpToSetting

    }

    /**
     * 检测bean实体内的必要参数
     */
    private fun checkBeanParam(bean: PushNotificationBean): Boolean {
        // Blank strings count as missing. notify later dereferences clickAction, title and content
        // with !!, relying on this check having passed.
        MethodTracer.i(82599)
        val clickAction = bean.clickAction
        val title = bean.title
        val content = bean.content
        if (clickAction.isNullOrBlank() || title.isNullOrBlank() || content.isNullOrBlank()) {
            PushLogzUtil.logE(
                TAG,
                "sendNotification error clickAction=$clickAction,title=$title,content=$content"
            )
            MethodTracer.o(82599)
            return false
        }
        MethodTracer.o(82599)
        return true
    }

    /**
     * clickAction is used as an activity class name inside the app's own package, giving an
     * explicit component.
     */
    private fun getPendingIntent(
        context: Context,
        clickAction: String,
        bundleData: Bundle?
    ): PendingIntent {
        MethodTracer.i(82600)
        val intent = Intent().apply {
            this.component = ComponentName(context.packageName, clickAction)
            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            // An empty bundle is skipped, so no extras are added.
            if (bundleData != null && bundleData.size() > 0) {
                putExtras(bundleData)
            }
        }
        // The request code is the current time in milliseconds truncated to Int, so each
        // notification normally gets its own PendingIntent and FLAG_UPDATE_CURRENT does not
        // overwrite another notification's extras. Two calls in the same millisecond share one
        // request code.
        val pendingIntent = PendingIntent.getActivity(
            context, System.currentTimeMillis().toInt(),
            intent, compactImmutableFlag(PendingIntent.FLAG_UPDATE_CURRENT)
        )
        MethodTracer.o(82600)
        return pendingIntent
    }

    /**
     * The notification is posted from the finish callback handed to getBitmap, not directly by
     * this method.
     */
    public fun sendNotification(context: Context?, bean: PushNotificationBean) {
        MethodTracer.i(82602)
        if (context == null) {
            PushLogzUtil.logE(TAG, "sendNotification error context == null")
            MethodTracer.o(82602)
            return
        }

        //检测bean实体内的必要参数
        if (!checkBeanParam(bean)) {
            MethodTracer.o(82602)
            return
        }

        //提取出所有非空的url
        val urlList = ArrayList<String>()
        // Only non-blank URLs are requested, so urlList holds zero, one or two entries, with the
        // big image first.
        if (!bean.bigImageUrl.isNullOrBlank()) {
            urlList.add(bean.bigImageUrl!!)
        }
        if (!bean.rightSmallImageUrl.isNullOrBlank()) {
            urlList.add(bean.rightSmallImageUrl!!)
        }

        //获取图片bitmap
        NotificationBitmapUtil.getBitmap(urlList, object : NotificationBitmapUtil.GetBitmapListResultListener {
            // A failed download only logs, so the matching bitmap field on the bean keeps whatever
            // value it had.
            override fun fail(url: String?) {
                MethodTracer.i(82589)
                PushLogzUtil.logW(TAG, "download image fail:url=$url")
                MethodTracer.o(82589)
            }

            // notify is reached only from here, so posting depends on NotificationBitmapUtil
            // calling finish.
            override fun finish() {
                MethodTracer.i(82590)
                notify(context, bean)
                MethodTracer.o(82590)
            }

            // Each URL is compared case-sensitively against both bean URLs; if the two bean URLs
            // are equal, one bitmap fills both fields. A bigImageBitmap already set on the bean is
            // kept, whereas rightSmallIcon is always replaced, even by a null bitmap.
            override fun success(url: String?, bitmap: Bitmap?) {
                MethodTracer.i(82588)
                PushLogzUtil.logD(TAG, "download image success:url=$url")
                if (url.equals(bean.bigImageUrl, false)) {
                    if (bean.bigImageBitmap == null) {
                        bean.bigImageBitmap = bitmap
                    }
                }
                if (url.equals(bean.rightSmallImageUrl, false)) {
                    bean.rightSmallIcon = bitmap
                }
                MethodTracer.o(82588)
            }

        })
        MethodTracer.o(82602)
    }


    /**
     * Expects a bean that passed checkBeanParam and whose bitmap fields the download callbacks
     * have already filled.
     */
    private fun notify(context: Context, bean: PushNotificationBean) {
        MethodTracer.i(82601)
        val clickAction = bean.clickAction
        val pendingIntent = getPendingIntent(context, clickAction!!, bean.bundle)
        // The absolute hash of groupId serves as both the notification id and the group key, so a
        // later bean with the same groupId replaces the earlier notification instead of adding
        // another.
        val originId = Math.abs(bean.groupId.hashCode())
        val builderParam = CommonNotification.BuilderParam()
        builderParam.sound = bean.sound
        // Without a badgeNum, the BuilderParam default is kept.
        bean.badgeNum?.let { builderParam.badgeNum = it }
        builderParam.group = originId.toString()
        builderParam.bigPic = bean.bigImageBitmap
        builderParam.rightSmallIcon = bean.rightSmallIcon
        builderParam.leftSmallIcon = bean.leftSmallIcon

        val builder: NotificationCompat.Builder = CommonNotification.createBuilderByParam(
            context,
            pendingIntent,
            bean.title!!,
            bean.content!!,
            builderParam
        )

        val notification: Notification = builder.build()
        // The badge is applied to the Notification object after build and before notify posts it.
        bean.badgeNum?.let { badgeNum ->
            BadgeImpl.instance.setBadgeNum(context, notification, badgeNum)
        }
        builder.setPublicVersion(notification)
        val manager = context.getSystemService(
            Context.NOTIFICATION_SERVICE
        ) as NotificationManager
        manager.notify(originId, notification)
        MethodTracer.o(82601)
    }

}
