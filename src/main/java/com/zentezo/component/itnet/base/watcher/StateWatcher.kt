/*
 * Tracks whether the app is in the foreground and whether the device is dozing, and passes changes
 * on to registered callbacks. init hooks this object into DeviceIdleModeWatcher and
 * AppStateWatcher; until an AppStateWatcher callback fires, the foreground flag stays null and
 * reads as false. Doze state is read from PowerManager on demand and cached until the next doze
 * event clears it. Light-doze state is read once by reflection and then kept. Callback lists are
 * created lazily as CopyOnWriteArrayLists, so dispatch iterates a snapshot even if callbacks are
 * added or removed meanwhile.
 */
package com.zentezo.component.itnet.base.watcher

import android.annotation.TargetApi
import android.app.ActivityManager
import android.content.Context
import android.os.Build
import android.os.PowerManager
import com.zentezo.component.basetool.common.AppStateWatcher
import com.zentezo.component.basetool.common.deviceidle.DeviceIdleModeWatcher
import com.zentezo.component.basetool.common.deviceidle.DozeState
import com.zentezo.component.itnet.base.getAppContext
import com.zentezo.component.itnet.base.getTag
import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import java.util.concurrent.CopyOnWriteArrayList

internal object StateWatcher {
    private val TAG = getTag() + ":StateWatcher"

    /**
     * Null means no AppStateWatcher event has been seen yet.
     */
    private var isForeground: Boolean? = null
    /**
     * Null forces isDoze() to query PowerManager again on its next call.
     */
    private var isDoze: Boolean? = null
    private var lightDoze: Boolean? = null
    private val foregroundListener by lazy {
        MethodTracer.i(80770)
        CopyOnWriteArrayList<((Boolean) -> Unit)>().also {
            MethodTracer.o(80770)
        }
    }
    private val dozeListener by lazy {
        MethodTracer.i(80749)
        CopyOnWriteArrayList<((DozeState) -> Unit)>().also {
            MethodTracer.o(80749)
        }
    }

    fun init(context: Context) {
        MethodTracer.i(81027)
        DeviceIdleModeWatcher.run {
            init(context)
            addListener {
                MethodTracer.i(80813)
                // Doze events clear the cached isDoze value so the next read is fresh, then are
                // passed straight to listeners; the cached lightDoze value is not updated.
                StateWatcher.isDoze = null
                dozeListener.forEach { listener ->
                    listener.invoke(it)
                }
                MethodTracer.o(80813)
            }
        }

        // Both callbacks go through setForeground, which stores the flag before notifying, so a
        // listener that calls isForeground() reads the new value.
        AppStateWatcher.run {
            addForegroundWatcher {
                MethodTracer.i(80839)
                setForeground(true)
                MethodTracer.o(80839)
            }
            addBackgroundWatcher {
                MethodTracer.i(81012)
                setForeground(false)
                MethodTracer.o(81012)
            }
        }
        MethodTracer.o(81027)
    }

    /**
     * The device counts as dozing only when idle mode is on and the app is not exempt from battery
     * optimizations. For example, idle true and exempt true gives false. Below API 23, or if any
     * call throws, the result is false.
     */
    @TargetApi(Build.VERSION_CODES.M)
    private fun isDozing(context: Context): Boolean {
        MethodTracer.i(81035)
        return try {
            var isDeviceIdleMode = false
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                val powerManager = context.getSystemService(Context.POWER_SERVICE) as PowerManager
                isDeviceIdleMode = powerManager.isDeviceIdleMode
                isDeviceIdleMode = isDeviceIdleMode && !powerManager!!.isIgnoringBatteryOptimizations(context.getPackageName())
            }
            isDeviceIdleMode
        } catch (e: Exception) {
            false
        } finally {
            MethodTracer.o(81035)
        }
    }

    // Light idle mode is not public API, so it is read from the hidden power manager service.
    @TargetApi(Build.VERSION_CODES.M)
    private fun isLightDozing(context: Context): Boolean {
        MethodTracer.i(81036)
        // If the hidden field or method is missing, or access is refused, the exception is caught
        // and the result is false.
        return try {
            val powerManager = context.getSystemService(Context.POWER_SERVICE) as PowerManager
            val serviceField = powerManager.javaClass.getDeclaredField("mService")
            serviceField.isAccessible = true
            val iPowerManager = serviceField.get(powerManager)
            val isLightDozeMode = iPowerManager!!.javaClass.getDeclaredMethod("isLightDeviceIdleMode")
            isLightDozeMode!!.isAccessible = true
            isLightDozeMode.invoke(iPowerManager) as Boolean
        } catch (e: Exception) {
            false
        } finally {
            MethodTracer.o(81036)
        }
    }

    /**
     * A null value is stored as null but delivered to listeners as false.
     */
    private fun setForeground(value: Boolean?) {
        MethodTracer.i(81026)
        isForeground = value
        foregroundListener.forEach {
            it.invoke(value ?: false)
        }
        MethodTracer.o(81026)
    }

    /**
     * Duplicates are found with equals, so passing the same lambda instance again returns false
     * without adding it. Two separate lambdas with identical bodies are both kept.
     */
    fun addDozeWatcher(listener: (DozeState) -> Unit): Boolean {
        MethodTracer.i(81032)
        return if (dozeListener.contains(listener)) {
            MethodTracer.o(81032)
            false
        } else {
            val result = dozeListener.add(listener)
            MethodTracer.o(81032)
            result
        }
    }

    /**
     * Removing a listener that was never added does nothing.
     */
    fun removeDozeWatcher(listener: (DozeState) -> Unit) {
        MethodTracer.i(81033)
        dozeListener.remove(listener)
        MethodTracer.o(81033)
    }

    /**
     * Duplicate handling matches addDozeWatcher: an instance already present is rejected with
     * false.
     */
    fun addForegroundWatcher(listener: (Boolean) -> Unit): Boolean {
        MethodTracer.i(81030)
        return if (foregroundListener.contains(listener)) {
            MethodTracer.o(81030)
            false
        } else {
            val result = foregroundListener.add(listener)
            MethodTracer.o(81030)
            result
        }
    }

    fun removeForegroundWatcher(listener: (Boolean) -> Unit) {
        MethodTracer.i(81031)
        foregroundListener.remove(listener)
        MethodTracer.o(81031)
    }

    fun isDoze(): Boolean {
        MethodTracer.i(81028)
        // The result is cached until the next doze callback registered in init clears this
        // field.
        return (isDoze ?: isDozing(getAppContext()).also { isDoze = it })
                .also {
                    MethodTracer.o(81028)
                }
    }

    /**
     * The first call does the reflective lookup. Later calls return the cached result, including a
     * false that came from a failed lookup.
     */
    fun isLightDoze(): Boolean {
        MethodTracer.i(81029)
        return (lightDoze ?: isLightDozing(getAppContext()).also { lightDoze = it })
                .also {
                    MethodTracer.o(81029)
                }
    }

    /**
     * A cached flag of false returns false without asking the system. When the flag is true on API
     * 23 or later, the process importance must also be VISIBLE or FOREGROUND. For example, a flag
     * of true with any other importance gives false. If getMyMemoryState throws, the result is
     * false.
     */
    @TargetApi(Build.VERSION_CODES.M)
    internal fun isForeground(): Boolean {
        MethodTracer.i(81034)
        val forground = isForeground ?: false
        val result = if (forground && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            val info = ActivityManager.RunningAppProcessInfo()
            try {
                ActivityManager.getMyMemoryState(info)
            } catch (e: Exception) {
                MethodTracer.o(81034)
                return false
            }
            when (info.importance) {
                ActivityManager.RunningAppProcessInfo.IMPORTANCE_VISIBLE,
                ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND -> true
                else -> false
            }
        } else {
            forground
        }
        MethodTracer.o(81034)
        return result
    }
}
