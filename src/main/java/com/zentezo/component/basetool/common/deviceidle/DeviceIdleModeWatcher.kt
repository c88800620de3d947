/*
 * Tracks the device's Doze state on Android 6.0+ and pushes changes to registered callbacks. init
 * runs its body only once: it snapshots the current state into lastDozeState and registers one
 * receiver for both the deep and light idle-change broadcasts. Each broadcast recomputes the state
 * from PowerManager and notifies listeners only when it differs from the stored snapshot.
 * addListener replays the stored snapshot to a new listener, so a listener added before init hears
 * nothing until the first change.
 */
package com.zentezo.component.basetool.common.deviceidle

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import android.os.PowerManager
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.atomic.AtomicBoolean

/**
 * Doze模式监听器：仅监听 Android 6.0+ 的 Doze 状态变化
 * 
 * 注意：Doze模式是 Android 6.0 (API 23) 引入的功能，本监听器仅适用于 Android 6.0+ 设备。
 * 在低版本设备上，方法不会执行，listener 不会被添加，也不会收到任何回调。
 */
object DeviceIdleModeWatcher {

    /**
     * Flipped by compareAndSet in init, so repeated or concurrent init calls register the receiver
     * only once; nothing resets it.
     */
    private var isInit = AtomicBoolean(false)

    /**
     * The duplicate check in addListener and removal in removeListener match by equals, so the
     * same lambda object that was added must be passed.
     */
    private val listeners by lazy { CopyOnWriteArrayList<(DozeState) -> Unit>() }

    /**
     * Null until init runs; afterwards it holds the state last seen by init or the receiver, which
     * addListener replays and getLastKnownDozeState returns.
     */
    private var lastDozeState: DozeState? = null

    /**
     * 私有函数，传入 Context 获取当前设备闲置状态
     */
    private fun getCurrentDozeState(context: Context): DozeState {
        // The two flags are queried independently, so deep on and light off gives DozeState(true,
        // false).
        val isDoze = isDozing(context)
        val isLightDoze = isLightDozing(context)
        return DozeState(isDeepDoze = isDoze, isLightDoze = isLightDoze)
    }

    /**
     * 检查设备是否处于深度Doze模式
     * 
     * Android 6.0 (API 23) 及以上可用
     */
    private fun isDozing(context: Context): Boolean {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return false
        }

        return try {
            // A failed safe cast yields null, and the comparison with true then reports false.
            val pm = context.getSystemService(Context.POWER_SERVICE) as? PowerManager
            // The device-wide idle state is reported, whether or not this app is exempt from
            // battery optimization.
            pm?.isDeviceIdleMode == true
        } catch (ignore: Exception) {
            // Any exception from the lookup is reported as not dozing rather than propagated.
            false
        }
    }

    /**
     * 检查设备是否处于轻度Doze模式（Light Doze）
     * 
     * 此方法通过反射访问系统 API，如果无法获取则返回 false。
     * 
     * @param context 上下文
     * @return 是否处于轻度Doze模式
     */
    private fun isLightDozing(context: Context): Boolean {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return false
        }

        return try {
            // Unlike isDozing this is a hard cast, so a missing or wrong service throws and ends
            // in the catch returning false.
            val pm = context.getSystemService(Context.POWER_SERVICE) as PowerManager
            
            // 尝试通过反射获取 mService
            val mServiceField = pm.javaClass.getDeclaredField("mService")
            // getDeclaredField only sees fields declared on the runtime class itself, and the
            // field must be made accessible before it can be read.
            mServiceField.isAccessible = true
            val mService = mServiceField.get(pm)
            
            if (mService != null) {
                // 尝试调用 isLightDeviceIdleMode 方法
                val isLightDeviceIdleModeMethod = mService.javaClass.getDeclaredMethod("isLightDeviceIdleMode")
                isLightDeviceIdleModeMethod.isAccessible = true
                // A null or non-Boolean result becomes null through as? and falls through to
                // false.
                val isLightDoze = isLightDeviceIdleModeMethod.invoke(mService) as? Boolean
                
                if (isLightDoze == true) {
                    return true
                }
            }
            
            // Reached when mService is null or the call did not return true.
            false
        } catch (ignore: Exception) {
            // A missing field or method, or a refused access, all surface here as false.
            false
        }
    }

    /**
     * 添加监听器
     * 
     * 注意：仅 Android 6.0 (API 23) 及以上设备支持，低版本设备会忽略此方法。
     */
    fun addListener(listener: (DozeState) -> Unit) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return
        }
        
        if (!listeners.contains(listener)) {
            listeners.add(listener)
            // Replays the current snapshot at once on the caller's thread; a duplicate add skips
            // this replay.
            lastDozeState?.let {
                listener(it)
            }
        }
    }

    /**
     * 获取最后的Doze状态
     */
    fun getLastKnownDozeState(): DozeState? {
        return lastDozeState
    }

    /**
     * 初始化 Doze 模式监听器
     * 
     * 注意：仅 Android 6.0 (API 23) 及以上设备可执行注册操作，低版本设备会忽略此方法。
     * 
     * @param context 上下文，内部会自动转换为 applicationContext
     */
    fun init(context: Context) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return
        }
        
        if (isInit.compareAndSet(false, true)) {
            val appContext = context.applicationContext
            // Taken before registering, so the first broadcast is compared against a real
            // baseline.
            lastDozeState = getCurrentDozeState(appContext)
            val intentFilter = IntentFilter().apply {
                addAction(PowerManager.ACTION_DEVICE_IDLE_MODE_CHANGED)
                // The receiver never reads the action; either one just triggers a full recompute
                // of both flags.
                addAction("android.os.action.LIGHT_DEVICE_IDLE_MODE_CHANGED")
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                // From API 33 the overload taking an export flag is used, passing
                // RECEIVER_EXPORTED.
                context.applicationContext.registerReceiver(
                    DeviceIdleModeReceiver,
                    intentFilter,
                    Context.RECEIVER_EXPORTED
                )
            } else {
                context.applicationContext.registerReceiver(DeviceIdleModeReceiver, intentFilter)
            }
        }
    }

    /**
     * One shared instance for both actions, registered on the application context.
     */
    private object DeviceIdleModeReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            context?.applicationContext?.let { appContext ->
                val dozeState = getCurrentDozeState(appContext)

                // Data-class equality compares both flags, so a broadcast that changes neither
                // notifies nobody.
                if (dozeState != lastDozeState) {
                    lastDozeState = dozeState

                    // CopyOnWriteArrayList 的迭代器基于快照，回调中增删监听器不会抛出 ConcurrentModificationException
                    val iterator = listeners.iterator()
                    while (iterator.hasNext()) {
                        // Callbacks run on the thread delivering the broadcast, which for this
                        // registerReceiver overload is the main thread.
                        iterator.next().invoke(dozeState)
                    }
                }
            }

        }
    }

    /**
     * 移除监听器
     * 
     * 注意：仅 Android 6.0 (API 23) 及以上设备支持，低版本设备会忽略此方法。
     * 
     * @param listener
     */
    fun removeListener(listener: (DozeState) -> Unit) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return
        }
        
        // Removing a listener that was never added does nothing.
        listeners.remove(listener)
    }
}
