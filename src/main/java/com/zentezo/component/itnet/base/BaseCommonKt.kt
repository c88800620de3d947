/*
 * Holds shared state for the network component within one process: an application context that is
 * found on first use, a started handler thread, a main-thread handler, a cached thread pool and a
 * key-value store opened with that context. initBaseModule stores the context and starts the
 * network and state watchers and the IPC interface, so it should run before the forwarding
 * functions below are used. getAppContext falls back to reflection when initBaseModule has not
 * run, so the store and the version lookups still get a context. The process-type check caches its
 * answer after the first call.
 */
package com.zentezo.component.itnet.base

import android.annotation.SuppressLint
import android.app.Application
import android.content.Context
import android.content.pm.PackageManager
import android.net.NetworkCapabilities
import android.os.Build
import android.os.Handler
import android.os.HandlerThread
import android.os.Looper
import com.zentezo.component.basetool.common.ProcessUtil
import com.zentezo.component.basetool.common.deviceidle.DozeState
import com.zentezo.component.basetool.ipc.ContentProviderIPCInterface
import com.zentezo.component.itnet.base.utils.LogUtils
import com.zentezo.component.itnet.base.watcher.NetworkWatcher
import com.zentezo.component.itnet.base.watcher.StateWatcher
import com.zentezo.component.mmkv.MmkvSharedPreferences
import com.tencent.mmkv.MMKV
import java.util.UUID
import java.util.concurrent.ExecutorService
import java.util.concurrent.SynchronousQueue
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit

private const val PUBLIC_TAG_BASE = "BASE"
@SuppressLint("StaticFieldLeak")
private var appCtx: Context? = null
fun getTag() = PUBLIC_TAG_BASE

val cacheExecutorService: ExecutorService by lazy {
    // Core size 0 with a SynchronousQueue means each task goes to an idle thread or to a new one,
    // with no upper bound; threads idle for 60 seconds end, so the pool empties when unused.
    ThreadPoolExecutor(0, Integer.MAX_VALUE,
        60L, TimeUnit.SECONDS,
        SynchronousQueue(),
        {
            Thread(it, "ITNet Cache Executor").apply {
                isDaemon = false
            }
        })
}
/**
 * start() must run before itnetHandler reads the looper, since a HandlerThread that has not been
 * started has no looper to hand out.
 */
private val handlerThread = HandlerThread(
    "ITNet-Single-Handler", Thread.NORM_PRIORITY
).apply {
    start()
}
val itnetHandler = Handler(handlerThread.looper)
/**
 * Lazy, so the context is only needed on first use of the store.
 */
val itNetMMKV: MMKV by lazy {
    MmkvSharedPreferences.getSharedPreferences(getAppContext())
}
@SuppressLint("PrivateApi")
fun getAppContext(): Context {
    // Not synchronized: two first callers may both run the lookup, and the last write wins.
    if (appCtx != null) {
        return appCtx!!
    }
    // Any Throwable from the first lookup, including a failed cast, falls through to the second; a
    // failure there propagates to the caller, and a null result fails the cast.
    try {
        //第一种方式
        val appGlobalsCls = Class.forName("android.app.AppGlobals")
        val getIniAppMethod = appGlobalsCls.getDeclaredMethod("getInitialApplication")
        getIniAppMethod.isAccessible=true
        appCtx = getIniAppMethod.invoke(null) as Application
    } catch (e: Throwable) {
        //第二种方式
        val activityThreadCls = Class.forName("android.app.ActivityThread")
        val currentApplicationMethod = activityThreadCls.getDeclaredMethod("currentApplication")
        currentApplicationMethod.isAccessible=true
        appCtx = currentApplicationMethod.invoke(null) as Application
    }
    return appCtx!!
}
/**
 * The JvmName keeps this getter from clashing with the getAppContext() function on the JVM, so
 * Java calls appContext().
 */
@get:JvmName("appContext")
val appContext: Context
    get() = getAppContext()

val mainHandler = Handler(Looper.getMainLooper())
fun getItNetVersionName() = "6.6.3"

fun initBaseModule(appCtx: Context) {
    // The parameter shadows the top-level field, so the field is named by its full package path.
    com.zentezo.component.itnet.base.appCtx = appCtx

    NetworkWatcher.init(appCtx)
    StateWatcher.init(appCtx)
    ContentProviderIPCInterface.init(appCtx)
}

/**
 * A random UUID with its hyphens removed, giving 32 hex characters.
 */
fun newTransactionId() = UUID.randomUUID().toString().replace("-", "")

fun isDozeMode() = StateWatcher.isDoze()

fun isLightDozeMode() = StateWatcher.isLightDoze()

fun isForeground() = StateWatcher.isForeground()

fun addForegroundWatcher(watcher: (fg: Boolean) -> Unit) = StateWatcher.addForegroundWatcher(watcher)

fun removeForegroundWatcher(watcher: (fg: Boolean) -> Unit) = StateWatcher.removeForegroundWatcher(watcher)

fun addNetWatcher(watcher: (net: Boolean) -> Unit) = NetworkWatcher.addNetWatcher(watcher)

fun removeNetWatcher(watcher: (net: Boolean) -> Unit) = NetworkWatcher.removeNetWatcher(watcher)

fun isNetAvailable() = NetworkWatcher.isNetAvailable()

fun getCapabilities() = NetworkWatcher.getCapabilities()

/**
 * Below API 23 the check is skipped and counts as validated; otherwise the capability list must be
 * non-null and contain NET_CAPABILITY_VALIDATED.
 */
fun hasValidatedCapabilities() = Build.VERSION.SDK_INT < Build.VERSION_CODES.M || getCapabilities()?.contains(NetworkCapabilities.NET_CAPABILITY_VALIDATED) == true

fun addCapabilitiesListener(listener: (capabilities: IntArray?) -> Unit) = NetworkWatcher.addCapabilitiesListener(listener)

fun removeCapabilitiesListener(listener: (capabilities: IntArray?) -> Unit) = NetworkWatcher.removeCapabilitiesListener(listener)

fun addDozeWatcher(listener: (dozeState: DozeState) -> Unit) = StateWatcher.addDozeWatcher(listener)

fun removeDozeWatcher(listener: (dozeState: DozeState) -> Unit) = StateWatcher.removeDozeWatcher(listener)

/**
 * Cached answer for isITNetServiceProcess; null until the first call, and not synchronized.
 */
private var isPush: Boolean? = null
fun isITNetServiceProcess(context: Context): Boolean {
    if (isPush != null) {
        return isPush!!
    }
    // For package "com.example" this compares the current process name with
    // "com.example:itnetservice".
    val pushContext = context.packageName + ":itnetservice"
    isPush = ProcessUtil.getCurrProcessName(context) == pushContext
    return isPush!!
}
fun isMainProcess(context: Context): Boolean {
    return ProcessUtil.isInMainProcess(context)
}

fun runInMain(r: Runnable) {
    mainHandler.post(r)
}

fun runInExecutor(r: Runnable) {
    cacheExecutorService.submit(r)
}

/**
 * Returns 0 and logs the error when the package cannot be found.
 */
fun getVersionCodeFromManifest(): Int {
    var versionCode = 0
    try {
        val context = getAppContext()
        val pi = context.packageManager.getPackageInfo(context.packageName, 0)
        versionCode = pi.versionCode
    } catch (e: PackageManager.NameNotFoundException) {
        LogUtils.error(getTag(), e)
    }
    return versionCode
}
/**
 * Returns "" when the package cannot be found, without logging.
 */
fun getVersionNameFromManifest(context: Context): String {
    var versionName = ""
    try {
        val pi = context.packageManager.getPackageInfo(context.packageName, 0)
        versionName = pi.versionName
    } catch (e: PackageManager.NameNotFoundException) {
    }

    return versionName
}
