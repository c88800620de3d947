/*
 * Fans out device idle mode change broadcasts to lambdas registered through addListener.
 * registerReceiver registers a single receiver, guarded by an atomic flag, and each broadcast it
 * gets passes the raw intent to every stored listener. Listeners added before or after
 * registration are both reached, since the receiver reads the shared list at delivery time. Below
 * API 23 both methods return without doing anything.
 */
package com.zentezo.component.itnet.base.watcher.deviceidle

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import android.os.PowerManager
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.atomic.AtomicBoolean

object DeviceIdleModeWatcher {
    /**
     * Set by the first successful registerReceiver call and never cleared here, so later calls
     * register nothing.
     */
    private val receiverRegistered = AtomicBoolean(false)

    private val listeners by lazy {
        CopyOnWriteArrayList<(intent: Intent?) -> Unit>()
    }

    fun addListener(listener: (intent: Intent?) -> Unit) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return
        }
        // Duplicates are found by lambda equality, so two distinct lambda instances with the same
        // body are both kept.
        if (!listeners.contains(listener)) {
            listeners.add(listener)
        }
    }

    fun registerReceiver(context: Context) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return
        }
        // Only the caller that flips false to true registers, so concurrent first calls still give
        // one receiver.
        if (receiverRegistered.compareAndSet(false, true)) {
            val intentFilter = IntentFilter().apply {
                addAction(PowerManager.ACTION_DEVICE_IDLE_MODE_CHANGED)
                // light doze action is not part of the public SDK constants
                addAction("android.os.action.LIGHT_DEVICE_IDLE_MODE_CHANGED")
            }
            // On API 34 and above the call passes an explicit export flag; older versions use the
            // overload without flags.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
                context.registerReceiver(
                    DeviceIdleModeReceiver(),
                    intentFilter,
                    Context.RECEIVER_EXPORTED
                )
            } else {
                context.registerReceiver(DeviceIdleModeReceiver(), intentFilter)
            }
        }
    }

    class DeviceIdleModeReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            // Listeners must read the intent action to tell deep doze from light doze.
            DeviceIdleModeWatcher.listeners.forEach { it(intent) }
        }
    }
}
