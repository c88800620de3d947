/*
 * Turns device and app state changes into breadcrumbs and reporter events: memory trims,
 * foreground and background switches, network changes, power plug changes and Doze transitions.
 * init stores the application and registers each listener object with the platform or the shared
 * watchers. stop removes those same instances, so each is kept in a field with a fixed identity.
 * Doze handling keeps the last level seen, so only changes are recorded.
 */
package com.zentezo.component.tekiapm.cobra

import android.app.Application
import android.content.BroadcastReceiver
import android.content.ComponentCallbacks2
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.res.Configuration
import android.os.BatteryManager
import com.zentezo.component.basetool.common.AppStateWatcher
import com.zentezo.component.basetool.common.NetStateWatcher
import com.zentezo.component.basetool.common.deviceidle.DeviceIdleModeWatcher
import com.zentezo.component.basetool.common.deviceidle.DozeState
import com.zentezo.component.basetool.network.ConnectivityUtils
import com.zentezo.component.tekiapm.breadcrumb.ApmBreadcrumb
import com.zentezo.component.tekiapm.logger.ApmLog
import com.zentezo.component.tekiapm.utils.tekiApmHandler

class CobraTrace {
    companion object {
        private const val TAG = "CobraTrace"
    }

    private var application: Application? = null
    /**
     * Starts at 0 (normal), so a first Doze event that reports normal records nothing.
     */
    private var previousDozeStateValue: Int = 0

    /**
     * Kept as a field so stop can pass this same instance to unregisterComponentCallbacks.
     */
    private val componentCallbacks2 = object : ComponentCallbacks2 {
        override fun onConfigurationChanged(newConfig: Configuration) {}
        override fun onLowMemory() {
        }

        override fun onTrimMemory(level: Int) {
            ApmLog.i("apm.$TAG", "onTrimMemory level $level")
            // Only TRIM_MEMORY_BACKGROUND adds a breadcrumb; every other level is only logged.
            if (level == ComponentCallbacks2.TRIM_MEMORY_BACKGROUND) {
                ApmBreadcrumb.appendBreadcrumb("system", "low_memory",
                    "The process has gone on to the LRU list",
                    mapOf("level" to level))
            }
        }
    }

    private val powerConnectionReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            // Broadcasts with a null context or intent are ignored.
            if (context == null || intent == null) return
            val action = intent.action
            if (action == Intent.ACTION_POWER_CONNECTED || action == Intent.ACTION_POWER_DISCONNECTED) {
                recordBatteryStateBreadcrumb(context, action)
            }
        }
    }

    /**
     * The watcher callbacks are stored as lambda values, so the remove calls in stop match them by
     * reference.
     */
    private val backgroundCallback: () -> Unit = {
        CobraReporter.report(1, mapOf("foreground" to false))
        ApmBreadcrumb.appendBreadcrumb("user", "foreground_change",
            "App in background",
            mapOf("foreground" to false))
    }

    private val foregroundCallback: () -> Unit = {
        CobraReporter.report(1, mapOf("foreground" to true))
        ApmBreadcrumb.appendBreadcrumb("user", "foreground_change",
            "App in foreground",
            mapOf("foreground" to true))
    }

    /**
     * Work is posted 200 ms later on tekiApmHandler, so the network type is read when it runs, not
     * when the callback fires. It relies on init having set application.
     */
    private val netCallback: (Boolean) -> Unit = { isConnected: Boolean ->
        tekiApmHandler.postDelayed({
            CobraReporter.report(2, emptyMap())
            val networkType = ConnectivityUtils.getNetworkType(application!!)
            ApmBreadcrumb.appendBreadcrumb("system", "network_state_change",
                "Network state changed to $networkType",
                mapOf("type" to networkType))
        }, 200L)
    }

    private val dozeStateChangeListener: (DozeState) -> Unit = { state ->
        recordDozeStateChange(state)
    }

    /**
     * Each registration here has a matching removal in stop.
     */
    private fun installDeviceStateTrace(application: Application) {
        application.registerComponentCallbacks(componentCallbacks2)
        AppStateWatcher.addBackgroundWatcher(backgroundCallback)
        AppStateWatcher.addForegroundWatcher(foregroundCallback)
        NetStateWatcher.addNetStateWatcher(netCallback)

        val filter = IntentFilter().apply {
            addAction(Intent.ACTION_POWER_CONNECTED)
            addAction(Intent.ACTION_POWER_DISCONNECTED)
        }
        // Registered on the application context, it stays active until stop unregisters it.
        application.registerReceiver(powerConnectionReceiver, filter)
        // 初始化时记录一次当前状态
        recordBatteryStateBreadcrumb(application)

        // 监听Doze状态变化
        DeviceIdleModeWatcher.addListener(dozeStateChangeListener)
    }

    /**
     * The default "" goes to the else branch and gives "Battery state changed", which is the
     * message the init call produces.
     */
    private fun recordBatteryStateBreadcrumb(context: Context, action: String? = "") {
        // A null receiver with the sticky ACTION_BATTERY_CHANGED filter returns the last battery
        // intent without subscribing. A null result leaves status and chargePlug at -1.
        val batteryStatus = context.registerReceiver(null, IntentFilter(Intent.ACTION_BATTERY_CHANGED))
        val status = batteryStatus?.getIntExtra(BatteryManager.EXTRA_STATUS, -1) ?: -1
        // A full battery counts as charging: status FULL with an AC plug gives isCharging=true and
        // ac=true.
        val isCharging = status == BatteryManager.BATTERY_STATUS_CHARGING ||
                status == BatteryManager.BATTERY_STATUS_FULL

        val chargePlug = batteryStatus?.getIntExtra(BatteryManager.EXTRA_PLUGGED, -1) ?: -1
        // usbCharge and ac appear only in the log line, not in the breadcrumb data.
        val usbCharge = chargePlug == BatteryManager.BATTERY_PLUGGED_USB
        val ac = chargePlug == BatteryManager.BATTERY_PLUGGED_AC

        val batteryInfo = mapOf<String, Any>(
            "status" to status,
            "isCharging" to isCharging,
            "chargePlug" to chargePlug
        )

        val message = when (action) {
            Intent.ACTION_POWER_CONNECTED -> "Device connected to power"
            Intent.ACTION_POWER_DISCONNECTED -> "Device disconnected from power"
            else -> "Battery state changed"
        }

        ApmBreadcrumb.appendBreadcrumb("system", "battery", message, batteryInfo)
        ApmLog.d(TAG, "Battery state breadcrumb recorded: $message, isCharging=$isCharging, usb=$usbCharge, ac=$ac")
    }

    private fun recordDozeStateChange(dozeState: DozeState) {
        // 状态映射：0=normal, 1=light doze, 2=deep doze
        val currentState = when {
            // Deep is checked before light, so a state with both flags maps to 2.
            dozeState.isDeepDoze -> 2  // 深度Doze
            dozeState.isLightDoze -> 1 // 浅度Doze
            else -> 0                   // 正常状态
        }

        // 只有当状态真正发生变化时才记录
        if (previousDozeStateValue != currentState) {
            val oldState = previousDozeStateValue
            // For example, 0 to 1 records from=0, to=1, and a later light-doze event (1) equals
            // the stored value and is skipped.
            previousDozeStateValue = currentState

            // 记录状态变化breadcrumb
            val message = mapOf(
                "from" to oldState,
                "to" to currentState
            )
            // Unlike the other breadcrumbs here, this call passes false as a fifth argument.
            ApmBreadcrumb.appendBreadcrumb("system", "doze", "Doze state changed", message, false)
            ApmLog.d(TAG, "Doze state changed: from=$oldState, to=$currentState")
        }
    }


    /**
     * Must run before any network callback fires, because netCallback reads application.
     */
    fun init(application: Application){
        ApmLog.i(TAG,"初始化眼镜蛇模块")
        this.application = application
        installDeviceStateTrace(application)
    }

    fun stop() {
        // Does nothing if init never ran.
        val application = application ?: return
        application.unregisterComponentCallbacks(componentCallbacks2)
        AppStateWatcher.removeBackgroundWatcher(backgroundCallback)
        AppStateWatcher.removeForegroundWatcher(foregroundCallback)
        NetStateWatcher.removeNetStateWatcher(netCallback)
        // unregisterReceiver throws if the receiver is not registered. The error is caught and
        // logged, so the Doze listener is still removed afterwards.
        try {
            application.unregisterReceiver(powerConnectionReceiver)
        } catch (e: Exception) {
            ApmLog.e(TAG, "stop error: ${e.message}", e)
        }
        // 移除Doze状态监听
        DeviceIdleModeWatcher.removeListener(dozeStateChangeListener)
    }


}
