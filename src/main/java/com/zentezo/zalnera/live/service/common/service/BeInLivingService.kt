/*
 * Keeps a foreground service with a live notification running while the user is in a live session.
 * Callers use the companion's startService and stopService, which track a process-wide flag so
 * repeated starts send no second intent. Stopping sends an intent carrying a stop action that
 * onStartCommand answers with stopSelf, and onDestroy removes the notification along with the
 * foreground state.
 */
package com.zentezo.zalnera.live.service.common.service

import android.app.Service
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.IBinder
import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.dorvinia.cylavik.livebusiness.liveplayer.utils.LiveNotificationUtils
import com.dorvinia.cylavik.lzlogan.Logz

class BeInLivingService : Service() {

    /**
     * Binding is not supported; returning null means clients can only start the service.
     */
    override fun onBind(intent: Intent?): IBinder? {
        return null
    }

    override fun onCreate() {
        MethodTracer.i(12528)
        super.onCreate()
        // Entering the foreground in onCreate meets the requirement that a service started with
        // startForegroundService calls startForeground promptly.
        startForegroundNotification()
        MethodTracer.o(12528)
    }

    override fun onDestroy() {
        MethodTracer.i(12532)
        // Passing true also removes the notification shown by startForegroundNotification.
        stopForeground(true)
        Logz.tag("BeInLivingService").i("onDestroy")
        super.onDestroy()
        MethodTracer.o(12532)
    }

    override fun onStart(intent: Intent?, startId: Int) {
        MethodTracer.i(12529)
        super.onStart(intent, startId)
        Logz.tag("BeInLivingService").i("onStart")
        MethodTracer.o(12529)
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        MethodTracer.i(12530)
        Logz.tag("BeInLivingService").i("onStartCommand")
        // A stop intent that reaches a service which was not running first runs onCreate, which
        // enters the foreground, and is then stopped here.
        if (intent?.action == "action_stop_service") {
            stopSelf() //关闭服务
        } else {
            // Any other start, including a repeat, posts the notification again under the same id,
            // so it replaces the notification rather than adding one.
            startForegroundNotification()
        }
        val onStartCommand = super.onStartCommand(intent, flags, startId)
        MethodTracer.o(12530)
        return onStartCommand
    }

    /**
     * 启动前台服务
     */
    private fun startForegroundNotification() {
        MethodTracer.i(12531)
        // The fixed id means each call updates the same notification instead of stacking new ones.
        startForeground(49814, LiveNotificationUtils.createLiveNotification(this))
        MethodTracer.o(12531)
    }

    companion object {

        /**
         * Set by startService and cleared by stopService; onDestroy does not clear it, so after
         * the system ends the service, startService returns early until the flag is set back to
         * false.
         */
        private var hadServiceStart: Boolean = false

        fun getHAD_SERVICE_START(): Boolean {
            MethodTracer.i(12524)
            return hadServiceStart.apply {
                MethodTracer.o(12524)
            }
        }

        fun setHAD_SERVICE_START(hadServiceStart: Boolean) {
            MethodTracer.i(12525)
            this.hadServiceStart = hadServiceStart
            MethodTracer.o(12525)
        }

        /**
         * 启动服务
         * @param context 上下文对象
         */
        fun startService(context: Context) {
            MethodTracer.i(12526)
            if (getHAD_SERVICE_START()) {
                MethodTracer.o(12526)
                return
            }
            val intent = Intent(context, BeInLivingService::class.java)
            // Android O and later restrict background service starts, so startForegroundService is
            // used there, paired with the startForeground call in onCreate.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                Logz.tag("BeInLivingService").i("startForegroundService")
                context.startForegroundService(intent)
            } else {
                Logz.tag("BeInLivingService").i("startService")
                context.startService(intent)
            }
            setHAD_SERVICE_START(true)
            MethodTracer.o(12526)
        }

        /**
         * 停止服务
         * @param context 上下文对象
         */
        fun stopService(context: Context) {
            MethodTracer.i(12527)
            val intent = Intent(context, BeInLivingService::class.java)
            intent.action = "action_stop_service"
            // The stop request travels as a start intent, so the service itself calls stopSelf in
            // onStartCommand.
            context.startService(intent)
            // The flag is cleared at once, before the service has handled the stop intent, so a
            // following startService sends a new start intent.
            setHAD_SERVICE_START(false)
            Logz.tag("BeInLivingService").i("stopService")
            MethodTracer.o(12527)
        }
    }
}
