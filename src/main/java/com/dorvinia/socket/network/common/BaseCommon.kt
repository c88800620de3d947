/*
 * Holds process-wide state and helpers for the socket network layer: the Application, a device id,
 * an MMKV store, a cached cloud-config object for the "itnet" key, a thread pool, a main-thread
 * handler, and checks for process, doze and foreground state. getApplication falls back to
 * reflection when setApplication was never called, and getMMKV builds its store lazily from that
 * application. getCloudConfig keeps one named sub-object cached until the callback registered by
 * addConfigListener sets the change flag. Several checks simply forward to ITNetReceiver or
 * ITNetStatusWatcher. Each function pairs MethodTracer.i with MethodTracer.o using the same id on
 * every return path.
 */
package com.dorvinia.socket.network.common

import com.zentezo.component.tekiapm.tracer.block.MethodTracer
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

/**
 * Storing the application here lets getApplication skip its reflective lookup.
 */
fun setApplication(app: Application) {
    MethodTracer.i(18581)
    application = app
    MethodTracer.o(18581)
}

fun getApplication(): Application {
    MethodTracer.i(18582)
    // Tries the hidden AppGlobals.getInitialApplication first and, on any Throwable,
    // ActivityThread.currentApplication; an exception from that fallback propagates to the caller.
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
    // Reaching this line means one of the branches assigned the field or it was already set, so
    // the assertion holds.
    val app = application!!
    MethodTracer.o(18582)
    return app
}

private var application: Application? = null

fun setDeviceId(deviceId: String) {
    MethodTracer.i(18583)
    mDeviceId = deviceId
    MethodTracer.o(18583)
}

/**
 * Stays null until setDeviceId is called.
 */
val deviceId: String?
    get() = mDeviceId

private var mDeviceId: String? = null

fun getMMKV(): MMKV? {
    MethodTracer.i(18585)
    // The store is created only on first use, so this call may trigger the reflective application
    // lookup.
    if (mmkv == null) {
        initMMkv(getApplication())
    }
    MethodTracer.o(18585)
    return mmkv
}

fun isNetAvailable(): Boolean {
    MethodTracer.i(18586)
    val netAvailable = ITNetStatusWatcher.isNetAvailable()
    MethodTracer.o(18586)
    return netAvailable
}

fun initMMkv(context: Context) {
    MethodTracer.i(18584)
    // Replaces any existing instance; getMMKV calls this only while the field is still null.
    mmkv = MmkvStore.create(context)
    MethodTracer.o(18584)
}

var mmkv: MMKV? = null

var jsonObject: JSONObject? = null

private var jsonObjectName: String? = null

/**
 * Returns the value for serverConfigName in the current environment from the first "itnet"
 * sub-component whose name equals componentName. For sub-components A and B with componentName
 * "B", it returns B's value for that key, or null if B has no config for the environment.
 */
fun getItNetEnvConfig(context: Context, componentName: String, serverConfigName: String): Any? {
    MethodTracer.i(18587)
    val component = Environments.readComponentConfigSync(context, IT_NET)
    val currentEnv = Environments.getEnv(context)
    // A missing component config becomes an empty list, so the loop is skipped and null is
    // returned.
    for (com in component?.subComponent ?: listOf()) {
        if (com?.name == componentName) {
            val value = com.getServerConfigOnEnv(currentEnv)?.get(serverConfigName)
            MethodTracer.o(18587)
            return value
        }
    }
    MethodTracer.o(18587)
    return null
}

/**
 * With zero core threads and a SynchronousQueue, each task either reuses an idle thread or starts
 * a new one. The maximum is unbounded, and idle threads end after 60 seconds.
 */
var executorService: ExecutorService = ThreadPoolExecutor(
    0, Int.MAX_VALUE, 60L, TimeUnit.SECONDS,
    SynchronousQueue()
)

/**
 * Set by the cloud-config callback and cleared by getCloudConfig before it reloads.
 */
private var isConfigChange: AtomicBoolean = AtomicBoolean(false)

val handler = Handler(Looper.getMainLooper())

val tag: String
    get() = PUBLIC_TAG_BASE

/**
 * Any Throwable, such as a missing key for name in the fetched JSON, is printed and turned into a
 * null result.
 */
fun getCloudConfig(name: String): JSONObject? {
    MethodTracer.i(18589)
    try {
        val data = jsonObject
        // The cached object is reused until the listener registered in addConfigListener flags a
        // change or a different name is requested.
        if (data != null && !isConfigChange.get() && jsonObjectName == name) {
            MethodTracer.o(18589)
            return data
        }
        // Clearing the flag before fetching means a change reported during the fetch sets it again
        // and forces the next call to reload.
        isConfigChange.set(false)
        // A null config string skips this block, and the function returns null.
        CloudConfig.getConfigJson(IT_NET)?.let {
            // The cache holds only the sub-object for the latest name, so a call with a different
            // name reloads it.
            jsonObject = JSONObject(it).getJSONObject(name)
            jsonObjectName = name
            MethodTracer.o(18589)
            return jsonObject
        }
    } catch (e: Throwable) {
        e.printStackTrace()
    }
    MethodTracer.o(18589)
    return null
}

fun newTransactionId(): String {
    MethodTracer.i(18590)
    // A UUID has 36 characters including four dashes, so the result is 32 hex characters.
    val transactionId = UUID.randomUUID().toString().replace("-", "")
    MethodTracer.o(18590)
    return transactionId
}

fun isDozeMode(): Boolean {
    MethodTracer.i(18593)
    val doze = ITNetReceiver.isDoze()
    MethodTracer.o(18593)
    return doze
}

fun addWatcher(type: String, onWatcher: () -> Unit): Boolean {
    MethodTracer.i(18596)
    // The Boolean result comes straight from ITNetReceiver.
    val isPut = ITNetReceiver.addWatcher(type, onWatcher)
    MethodTracer.o(18596)
    return isPut
}

fun removeWatcher(type: String, onWatcher: () -> Unit): Boolean {
    MethodTracer.i(18597)
    val isRemove = ITNetReceiver.removeWatcher(type, onWatcher)
    MethodTracer.o(18597)
    return isRemove
}

/**
 * Android names an app's default process after its package, so equality identifies the main
 * process.
 */
fun isMainProcess(context: Context): Boolean {
    MethodTracer.i(18598)
    val mainProcess = context.packageName
    val currProcess = ProcessUtils.getProcessName(context)
    MethodTracer.o(18598)
    return mainProcess == currProcess
}

fun isPushProcess(context: Context): Boolean {
    MethodTracer.i(18599)
    // Matches a process declared with the ":push" suffix, named as the package name plus ":push".
    val mainProcess = context.packageName + ":push"
    val currProcess = ProcessUtils.getProcessName(context)
    MethodTracer.o(18599)
    return mainProcess == currProcess
}

fun runInMain(r: Runnable) {
    MethodTracer.i(18600)
    // Posting is always asynchronous, even when the caller is already on the main thread.
    handler.post(r)
    MethodTracer.o(18600)
}

fun runInBack(r: Runnable) {
    MethodTracer.i(18601)
    // The Future returned by submit is not kept.
    executorService.submit(r)
    MethodTracer.o(18601)
}

/**
 * The callback only sets the flag, and the actual reload happens on the next getCloudConfig call.
 * Each call registers one more callback.
 */
fun addConfigListener() {
    MethodTracer.i(18588)
    CloudConfig.register(IT_NET) {
        MethodTracer.i(18502)
        isConfigChange.set(true)
        MethodTracer.o(18502)
    }
    MethodTracer.o(18588)
}

/**
 * Returns false below API 23 or on any exception. Deep doze counts only when the app is not exempt
 * from battery optimizations.
 */
fun isDozing(context: Context): Boolean {
    MethodTracer.i(18591)
    val dozing = try {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) false else {
            val powerManager = context.getSystemService(Context.POWER_SERVICE) as PowerManager
            powerManager.isDeviceIdleMode && !powerManager.isIgnoringBatteryOptimizations(context.packageName)
        }
    } catch (e: Exception) {
        false
    }
    MethodTracer.o(18591)
    return dozing
}

fun isLightDozing(context: Context): Boolean {
    MethodTracer.i(18592)
    val lightDozing = try {
        val powerManager: PowerManager = context.getSystemService(Context.POWER_SERVICE) as PowerManager
        // Reaches the system service object behind PowerManager through reflection to call
        // isLightDeviceIdleMode; any failure yields false.
        val fField = powerManager.javaClass.getDeclaredField("mService")
        fField.isAccessible = true
        val mServiceObj = fField.get(powerManager)
        val fMethod = mServiceObj.javaClass.getDeclaredMethod("isLightDeviceIdleMode")
        fMethod.isAccessible = true
        fMethod(mServiceObj) as Boolean
    } catch (e: Exception) {
        false
    }
    MethodTracer.o(18592)
    return lightDozing
}

fun getIsForeground(): Boolean {
    MethodTracer.i(18595)
    // Uses ITNetReceiver's state when known. A null result falls back to checking whether this
    // package's process has foreground or visible importance, and an exception gives false.
    var isForeground: Boolean? = ITNetReceiver.getIsForeground()
    if (isForeground == null) {
        isForeground = try {
            val app = getApplication()
            PrivacyMethodProcessor.getRunningAppProcesses(app.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager).any {
                it.processName == app.packageName && (it.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND || it.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_VISIBLE)
            }
        } catch (e: Exception) {
            false
        }
    }
    MethodTracer.o(18595)
    return isForeground
}

fun isLightDozeMode(): Boolean {
    MethodTracer.i(18594)
    // Reads ITNetReceiver's state, unlike isLightDozing, which queries the system service.
    val lightDoze = ITNetReceiver.isLightDoze()
    MethodTracer.o(18594)
    return lightDoze
}
