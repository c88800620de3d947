package com.zalnera.common.utils

import android.app.Activity
import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.provider.Settings
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import com.dorvinia.cylavik.commonbusiness.R
import com.dorvinia.cylavik.sdk.platformtools.ApplicationContext

/**
 * The app's notifications: whether the user allows them, the system page to allow them, the
 * builder on the app's channel and the update notice.
 */
object CommonNotificationUtils {

    private const val CHANNEL_ID = "common_notification"
    private const val UPDATE_NOTIFICATION_ID = 0x3005

    /** Ids of the notifications the app shows (kept by the message notifications). */
    @JvmField
    val notifications: MutableList<Any> = ArrayList()

    /** Ids of the notifications waiting to be shown. */
    @JvmField
    val pendingNotifications: MutableList<Any> = ArrayList()

    @JvmStatic
    fun areNotificationsEnabled2(context: Context): Boolean =
        NotificationManagerCompat.from(context).areNotificationsEnabled()

    /** Opens the system page of the app's notification settings. */
    @JvmStatic
    fun openNotificationSettings(activity: Activity) {
        val intent = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS)
                .putExtra(Settings.EXTRA_APP_PACKAGE, activity.packageName)
        } else {
            Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.parse("package:" + activity.packageName))
        }
        try {
            activity.startActivity(intent)
        } catch (e: Exception) {
            activity.startActivity(
                Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.parse("package:" + activity.packageName))
            )
        }
    }

    private fun ensureChannel(context: Context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val manager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            if (manager.getNotificationChannel(CHANNEL_ID) == null) {
                manager.createNotificationChannel(
                    NotificationChannel(CHANNEL_ID, context.getString(R.string.app_name), NotificationManager.IMPORTANCE_DEFAULT)
                )
            }
        }
    }

    /** The defaults of a message notification: the system's sound and vibration. */
    @JvmStatic
    fun getNotificationFlags(): Int = Notification.DEFAULT_SOUND or Notification.DEFAULT_VIBRATE

    @JvmStatic
    fun createBuilder(
        context: Context, defaults: Int, tickerText: CharSequence, contentText: CharSequence, `when`: Long,
        smallIcon: Int, autoCancel: Boolean, contentTitle: CharSequence, contentIntent: PendingIntent
    ): NotificationCompat.Builder {
        ensureChannel(context)
        return NotificationCompat.Builder(context, CHANNEL_ID)
            .setDefaults(defaults)
            .setTicker(tickerText)
            .setContentText(contentText)
            .setWhen(`when`)
            .setSmallIcon(smallIcon)
            .setAutoCancel(autoCancel)
            .setContentTitle(contentTitle)
            .setContentIntent(contentIntent)
    }

    /**
     * Tells the user a new version is ready; tapping it opens the app. [type] is the notice's
     * defaults (sound, vibration; 0 for none).
     */
    @JvmStatic
    fun showUpdateNotification(context: Context, type: Int) {
        val launch = context.packageManager.getLaunchIntentForPackage(context.packageName) ?: Intent()
        val contentIntent = PendingIntent.getActivity(
            context, 0, launch, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )
        val appName = context.getString(R.string.app_name)
        val text = context.getString(R.string.common_update_notification_text)
        val builder = createBuilder(
            context, type, text, text, System.currentTimeMillis(), context.applicationInfo.icon,
            true, appName, contentIntent
        )
        if (areNotificationsEnabled2(context)) {
            NotificationManagerCompat.from(context).notify(UPDATE_NOTIFICATION_ID, builder.build())
        }
    }

    /** Removes every notification the app shows. */
    @JvmStatic
    fun cancelAllNotifications() {
        notifications.clear()
        pendingNotifications.clear()
        NotificationManagerCompat.from(ApplicationContext.getAppContext()).cancelAll()
    }
}
