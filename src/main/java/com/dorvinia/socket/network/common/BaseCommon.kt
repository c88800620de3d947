package com.dorvinia.socket.network.common

import android.app.ActivityManager
import android.app.Application
import android.content.Context
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.os.PowerManager
import com.zentezo.component.basetool.common.ProcessUtils
import com.zentezo.component.basetool.env.Environments
import com.zentezo.component.cloudconfig.CloudConfig
import com.zentezo.component.tekiapm.tracer.block.BlockTracer
import com.tencent.mmkv.MMKV
import java.util.UUID
import java.util.concurrent.ExecutorService
import java.util.concurrent.SynchronousQueue
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicBoolean
import org.json.JSONObject
import zalnera.kotlin.util.PrivacyMethodProcessor
import storage.MmkvStore

private const val PUBLIC_TAG_BASE = "BASE"
private const val IT_NET = "itnet"

fun setApplication(app: Application) {
    BlockTracer.enter(18581)
    application = app
    BlockTracer.exit(18581)
}

fun getApplication(): Application {
    BlockTracer.enter(18582)
    // Falls back to reflection when setApplication was never called. If both lookups fail, the
    // exception propagates.
    if (application == null) {
        try {
            val method = Class.forName("android.app.AppGlobals")
                .getDeclaredMethod("getInitialApplication")
            method.isAccessible = true
            application = method.invoke(null) as Application
        } catch (e: Throwable) {
            val method = Class.forName("android.app.ActivityThread")
                .getDeclaredMethod("currentApplication")
            method.isAccessible = true
            application = method.invoke(null) as Application
        }
    }
    // The reflective lookups can return null, and this then throws NullPointerException.
    val app = application!!
    BlockTracer.exit(18582)
    return app
}

private var application: Application? = null

fun setDeviceId(deviceId: String) {
    BlockTracer.enter(18583)
    mDeviceId = deviceId
    BlockTracer.exit(18583)
}

val deviceId: String?
    get() = mDeviceId

private var mDeviceId: String? = null

/**
 * The store is created lazily on first access, so this may resolve the Application by reflection.
 */
fun getMMKV(): MMKV? {
    BlockTracer.enter(18585)
    if (mmkv == null) {
        initMMkv(getApplication())
    }
    BlockTracer.exit(18585)
    return mmkv
}

fun isNetAvailable(): Boolean {
    BlockTracer.enter(18586)
    val netAvailable = ITNetStatusWatcher.isNetAvailable()
    BlockTracer.exit(18586)
    return netAvailable
}

fun initMMkv(context: Context) {
    BlockTracer.enter(18584)
    mmkv = MmkvStore.create(context)
    BlockTracer.exit(18584)
}

var mmkv: MMKV? = null

var jsonObject: JSONObject? = null

/**
 * Returns the value of serverConfigName for the current environment, taken from the first
 * sub-component whose name matches. Returns null if there is no match.
 */
fun getItNetEnvConfig(context: Context, componentName: String, serverConfigName: String): Any? {
    BlockTracer.enter(18587)
    val component = Environments.readComponentConfigSync(context, IT_NET)
    val currentEnv = Environments.getEnv(context)
    for (com in component?.getSubComponent() ?: listOf()) {
        if (com?.getName() == componentName) {
            val value = com.getServerConfigOnEnv(currentEnv)?.get(serverConfigName)
            BlockTracer.exit(18587)
            return value
        }
    }
    BlockTracer.exit(18587)
    return null
}

/**
 * With no core threads and a SynchronousQueue, every submit reuses an idle thread or starts a new
 * one, up to Int.MAX_VALUE. Idle threads exit after 60 seconds.
 */
var executorService: ExecutorService = ThreadPoolExecutor(
    0, Int.MAX_VALUE, 60L, TimeUnit.SECONDS,
    SynchronousQueue()
)

private var isConfigChange: AtomicBoolean = AtomicBoolean(false)

val handler = Handler(Looper.getMainLooper())

val tag: String
    get() = PUBLIC_TAG_BASE

fun getCloudConfig(name: String): JSONObject? {
    BlockTracer.enter(18589)
    try {
        val data = jsonObject
        // The cached object is reused until the listener registered in addConfigListener flags a
        // change.
        if (data != null && !isConfigChange.get()) {
            BlockTracer.exit(18589)
            return data
        }
        // The flag is cleared before reloading, so a change signalled during the reload is picked
        // up on the next call.
        isConfigChange.set(false)
        CloudConfig.getConfig(IT_NET)?.let {
            // The cache holds only the sub-object for the latest name, so a call with a different
            // name returns that cached object while no change is flagged.
            jsonObject = JSONObject(it).getJSONObject(name)
            BlockTracer.exit(18589)
            return jsonObject
        }
    } catch (e: Throwable) {
        e.printStackTrace()
    }
    BlockTracer.exit(18589)
    return null
}

fun newTransactionId(): String {
    BlockTracer.enter(18590)
    // A UUID with hyphens removed gives 32 hex characters.
    val transactionId = UUID.randomUUID().toString().replace("-", "")
    BlockTracer.exit(18590)
    return transactionId
}

fun isDozeMode(): Boolean {
    BlockTracer.enter(18593)
    val doze = ITNetReceiver.isDoze()
    BlockTracer.exit(18593)
    return doze
}

fun addWatcher(type: String, onWatcher: () -> Unit): Boolean {
    BlockTracer.enter(18596)
    val isPut = ITNetReceiver.addWatcher(type, onWatcher)
    BlockTracer.exit(18596)
    return isPut
}

fun removeWatcher(type: String, onWatcher: () -> Unit): Boolean {
    BlockTracer.enter(18597)
    val isRemove = ITNetReceiver.removeWatcher(type, onWatcher)
    BlockTracer.exit(18597)
    return isRemove
}

fun isMainProcess(context: Context): Boolean {
    BlockTracer.enter(18598)
    val mainProcess = context.packageName
    val currProcess = ProcessUtils.getProcessName(context)
    BlockTracer.exit(18598)
    return mainProcess == currProcess
}

fun isPushProcess(context: Context): Boolean {
    BlockTracer.enter(18599)
    // Matches only a process named with the ":push" suffix, for example "com.app:push".
    val mainProcess = context.packageName + ":push"
    val currProcess = ProcessUtils.getProcessName(context)
    BlockTracer.exit(18599)
    return mainProcess == currProcess
}

fun runInMain(r: Runnable) {
    BlockTracer.enter(18600)
    handler.post(r)
    BlockTracer.exit(18600)
}

fun runInBack(r: Runnable) {
    BlockTracer.enter(18601)
    executorService.submit(r)
    BlockTracer.exit(18601)
}

fun addConfigListener() {
    BlockTracer.enter(18588)
    CloudConfig.addConfigChangeListener(IT_NET) {
        BlockTracer.enter(18502)
        isConfigChange.set(true)
        BlockTracer.exit(18502)
    }
    BlockTracer.exit(18588)
}

fun isDozing(context: Context): Boolean {
    BlockTracer.enter(18591)
    val dozing = try {
        // Doze mode exists only from API 23 (M). An app exempt from battery optimizations is not
        // counted as dozing.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) false else {
            val powerManager = context.getSystemService(Context.POWER_SERVICE) as PowerManager
            powerManager.isDeviceIdleMode && !powerManager.isIgnoringBatteryOptimizations(context.packageName)
        }
    } catch (e: Exception) {
        false
    }
    BlockTracer.exit(18591)
    return dozing
}

fun isLightDozing(context: Context): Boolean {
    BlockTracer.enter(18592)
    val lightDozing = try {
        val powerManager: PowerManager = context.getSystemService(Context.POWER_SERVICE) as PowerManager
        // Reads the hidden service field by reflection. Any failure reports false rather than
        // throwing.
        val fField = powerManager.javaClass.getDeclaredField("mService")
        fField.isAccessible = true
        val mServiceObj = fField.get(powerManager)
        val fMethod = mServiceObj.javaClass.getDeclaredMethod("isLightDeviceIdleMode")
        fMethod.isAccessible = true
        fMethod(mServiceObj) as Boolean
    } catch (e: Exception) {
        false
    }
    BlockTracer.exit(18592)
    return lightDozing
}

fun getIsForeground(): Boolean {
    BlockTracer.enter(18595)
    // A null from the receiver means its state is unknown, so the running process list is checked
    // instead.
    var isForeground: Boolean? = ITNetReceiver.getIsForeground()
    if (isForeground == null) {
        isForeground = try {
            val app = getApplication()
            PrivacyMethodProcessor.getRunningAppProcesses(app.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager).any {
                // Both foreground and visible importance count as in the foreground.
                it.processName == app.packageName && (it.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND || it.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_VISIBLE)
            }
        } catch (e: Exception) {
            false
        }
    }
    BlockTracer.exit(18595)
    return isForeground
}

fun isLightDozeMode(): Boolean {
    BlockTracer.enter(18594)
    val lightDoze = ITNetReceiver.isLightDoze()
    BlockTracer.exit(18594)
    return lightDoze
}
