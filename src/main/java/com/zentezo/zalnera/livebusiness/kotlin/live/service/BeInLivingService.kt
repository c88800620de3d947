/*
 * Keeps a foreground service with a live notification running, while the companion object records
 * whether it has been started. start launches the service once and sets the static flag, using the
 * foreground variant on API 26 and up. stop sends an intent with the stop action, and
 * onStartCommand turns that into stopSelf. onCreate and every other start command post the
 * notification through startForeground, and onDestroy removes it. The flag changes only through
 * start and stop, never from the service's own lifecycle callbacks.
 */
package com.zentezo.zalnera.livebusiness.kotlin.live.service

import android.app.Service
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.IBinder

import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.dorvinia.cylavik.livebusiness.liveplayer.utils.LiveNotificationUtils
import com.dorvinia.cylavik.lzlogan.Logz

class BeInLivingService : Service() {
    companion object {

        /**
         * Process-wide flag that reflects what start and stop last requested, not what the system
         * reports about the service.
         */
        private var running = false

        fun getRunning(): Boolean {
            MethodTracer.i(105290)
            val isRunning = running
            MethodTracer.o(105290)
            return isRunning
        }

        fun setRunning(isRunning: Boolean) {
            MethodTracer.i(105291)
            running = isRunning
            MethodTracer.o(105291)
        }

        fun start(context: Context) {
            MethodTracer.i(105292)
            // While the flag is true, repeated calls send no intent, so onStartCommand does not
            // run again.
            if (getRunning()) {
                MethodTracer.o(105292)
                return
            }
            val intent = Intent(context, BeInLivingService::class.java)
            // On API 26 and up, startForegroundService requires the service to call
            // startForeground shortly afterwards, and onCreate does this through
            // startNotification.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                Logz.tag("BeInLivingService").i("startForegroundService")
                context.startForegroundService(intent)
            } else {
                Logz.tag("BeInLivingService").i("startService")
                context.startService(intent)
            }
            setRunning(true)
            MethodTracer.o(105292)
        }

        fun stop(context: Context) {
            MethodTracer.i(105293)
            val intent = Intent(context, BeInLivingService::class.java).apply {
                action = "action_stop_service"
            }
            // This goes through startService rather than stopService, so the running instance
            // receives the action in onStartCommand and stops itself.
            context.startService(intent)
            setRunning(false)
            Logz.tag("BeInLivingService").i("stopService")
            MethodTracer.o(105293)
        }
    }

    private fun startNotification() {
        MethodTracer.i(105298)
        val notification = LiveNotificationUtils.createLiveNotification(this)
        // Posting again with the same id replaces the existing notification instead of adding a
        // second one.
        startForeground(49814, notification)
        MethodTracer.o(105298)
    }

    override fun onBind(intent: Intent?): IBinder? = null



    override fun onCreate() {
        MethodTracer.i(105295)
        super.onCreate()
        startNotification()
        MethodTracer.o(105295)
    }

    override fun onDestroy() {
        MethodTracer.i(105299)
        // Passing true removes the notification together with the foreground state.
        stopForeground(true)
        Logz.tag("BeInLivingService").i("onDestroy")
        super.onDestroy()
        MethodTracer.o(105299)
    }

    override fun onStart(intent: Intent?, startId: Int) {
        MethodTracer.i(105296)
        super.onStart(intent, startId)
        Logz.tag("BeInLivingService").i("onStart")
        MethodTracer.o(105296)

    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        MethodTracer.i(105297)
        Logz.tag("BeInLivingService").i("onStartCommand")
        // A null intent, as on a system restart, is not the stop action, so it falls through and
        // reposts the notification.
        if (intent?.action == "action_stop_service") {
            stopSelf()
        } else {
            startNotification()
        }
        // The return value is the base Service default, not a value chosen here.
        val result = super.onStartCommand(intent, flags, startId)
        MethodTracer.o(105297)
        return result
    }
}
