/*
 * Keeps a voice call running as a foreground service with an ongoing "calling" notification. The
 * companion's startService and stopService are the entry points; a static flag makes repeated
 * starts no-ops until stopService clears it. Both onCreate and onStartCommand post the same
 * foreground notification under one fixed id, so repeats replace it instead of stacking. Tapping
 * the notification launches the host app's entry-point activity, and onDestroy removes the
 * notification.
 */
package com.zalnera.voicecall.service

import android.annotation.SuppressLint
import android.app.Activity
import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.Service
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.IBinder
import androidx.core.app.NotificationCompat
import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zalnera.common.utils.CommonNotificationUtils
import com.zalnera.voicecall.R
import com.dorvinia.cylavik.common.base.router.ModuleServiceUtil

class VoiceCallingService : Service() {

    /**
     * Request code for the notification's PendingIntent; reusing it with FLAG_UPDATE_CURRENT makes
     * each post update the same pending intent.
     */
    private val requestCode = 15000

    companion object {
        /**
         * Set only by startService and cleared only by stopService; it tracks those calls, not the
         * service's own lifecycle.
         */
        var HAD_SERVICE_START = false
            get() {
                MethodTracer.i(30479)
                val had = field
                MethodTracer.o(30479)
                return had
            }
            set(value) {
                MethodTracer.i(30480)
                field = value
                MethodTracer.o(30480)
            }

        fun startService(context: Context) {
            MethodTracer.i(30481)
            // A second start before stopService returns here without sending another intent.
            if (HAD_SERVICE_START) {
                MethodTracer.o(30481)
                return
            }
            val intent = Intent(context, VoiceCallingService::class.java)
            // From Android O a background start must use startForegroundService, and the service
            // must then call startForeground, which onCreate does through
            // showForegroundNotification.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                context.startForegroundService(intent)
            } else {
                context.startService(intent)
            }
            HAD_SERVICE_START = true
            MethodTracer.o(30481)
        }

        fun stopService(context: Context) {
            MethodTracer.i(30482)
            context.stopService(Intent(context, VoiceCallingService::class.java))
            HAD_SERVICE_START = false
            MethodTracer.o(30482)
        }
    }

    /**
     * Binding is not supported; the service is only started and stopped.
     */
    override fun onBind(intent: Intent?): IBinder? {
        return null
    }

    override fun onCreate() {
        MethodTracer.i(30483)
        super.onCreate()
        showForegroundNotification(this)
        MethodTracer.o(30483)
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        MethodTracer.i(30484)
        // Posted again on every start command; startForeground with the same id replaces the
        // existing notification.
        showForegroundNotification(this)
        val startCommand = super.onStartCommand(intent, flags, startId)
        MethodTracer.o(30484)
        return startCommand
    }

    @SuppressLint("NewApi")
    private fun showForegroundNotification(context: Context) {
        MethodTracer.i(30485)
        val mNotificationIntent = Intent(Intent.ACTION_MAIN)
        // A launcher intent aimed at the host module's entry-point activity, so tapping the
        // notification brings the app forward.
        mNotificationIntent.setClassName(context, ModuleServiceUtil.HostService.hostModuleService.getEntryPointActivityClass().name)
        mNotificationIntent.addCategory(Intent.CATEGORY_LAUNCHER)
        // Here context is always the service itself, so the flag is always added; starting an
        // activity from a non-Activity context needs FLAG_ACTIVITY_NEW_TASK.
        if (context !is Activity) {
            mNotificationIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }
        val tickerText = context.resources.getString(R.string.voicecall_calling)
        val mContentTitle = context.resources.getString(R.string.voicecall_calling)
        val mContentIntent = PendingIntent.getActivity(context, requestCode, mNotificationIntent, PendingIntent.FLAG_UPDATE_CURRENT)
        // By parameter position, the calling string goes in as contentText and app_name as
        // contentTitle.
        val builder = createNotificationBuilder(context,
                Notification.DEFAULT_LIGHTS, tickerText, mContentTitle, System.currentTimeMillis(), R.drawable.icon_small, true, context.resources.getString(R.string.app_name), mContentIntent)
        // Notification channels exist only from Android O; creating a channel that already exists
        // does not create a second one.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val manager: NotificationManager = this.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            val labelCalling = "VoiceCall"
            val channel = NotificationChannel("com.zentezo.zalnera", labelCalling, NotificationManager.IMPORTANCE_HIGH)
            channel.enableLights(true)
            channel.setShowBadge(true)
            channel.lockscreenVisibility = Notification.VISIBILITY_PUBLIC
            manager.createNotificationChannel(channel)
        }

        // The fixed id ties all posts from this service to one notification.
        startForeground(1661, builder.build())
        MethodTracer.o(30485)
    }

    @SuppressLint("NewApi")
    private fun createNotificationBuilder(context: Context,
                                          defaults: Int, tickerText: CharSequence, contentText: CharSequence, `when`: Long,
                                          smallIcon: Int, autoCancel: Boolean, contentTitle: CharSequence,
                                          contentIntent: PendingIntent): NotificationCompat.Builder {
        MethodTracer.i(30486)

        // Arguments are forwarded to CommonNotificationUtils.createBuilder in the same order.
        val builder: NotificationCompat.Builder = CommonNotificationUtils.createBuilder(context, defaults, tickerText,
                contentText, `when`, smallIcon, autoCancel, contentTitle, contentIntent)
        MethodTracer.o(30486)
        return builder
    }

    override fun onDestroy() {
        MethodTracer.i(30487)
        // Passing true also removes the notification, before the base class tears down.
        stopForeground(true)
        super.onDestroy()
        MethodTracer.o(30487)
    }
}
