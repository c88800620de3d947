/*
 * Singleton entry point that configures Java, native and Unity crash capture, keeps the app's id,
 * version and log directory, and forwards crash events to a TekiApmCallback. The public init
 * builds InitParameters with fixed limits and thread-name patterns, then delegates to the
 * synchronized private init. That method stores the state, initialises FileManager,
 * ActivityMonitor and the enabled handlers, starts the historical native crash tracer and reports
 * leftover crash files. A later public init call skips configuration: it only reports remaining
 * files again and, after a pre-init that could not read the version, fills in the real version.
 * Every init or setTekiApmCallback call replaces the stored callback.
 */
package com.zentezo.component.tekiapm.crash

import android.annotation.SuppressLint
import android.app.Application
import android.content.Context
import android.os.Process
import android.text.TextUtils
import com.zentezo.component.tekiapm.callback.TekiApmCallback
import com.zentezo.component.tekiapm.crash.bean.InitParameters
import com.zentezo.component.tekiapm.crash.util.ActivityMonitor
import com.zentezo.component.tekiapm.crash.util.Util
import com.zentezo.component.tekiapm.logger.ApmLog
import com.zentezo.component.tekiapm.utils.tekiApmHandler
import java.io.File

object TKCrashTracer {
    const val TAG = "TKCrashTracer"

    /**
     * Used both as the version placeholder and as the fallback package name when the real one is
     * blank.
     */
    private val UNKNOWN_VERSION = "unknown"

    var appId: String? = null
        private set

    var appVersion: String? = null
        private set

    var appVersionCode: Int? = null
        private set

    var logDir: String? = null
        private set

    /**
     * Assigned from applicationInfo.nativeLibraryDir during private init.
     */
    internal var nativeLibDir: String? = null

    /**
     * Set at the very start of private init, before any handler is initialised, so every later
     * public init call takes the repeat path even if that first setup throws.
     */
    private var initialized = false

    private var tekiApmCallback: TekiApmCallback? = null

    @SuppressLint("StaticFieldLeak")
    private var historicalNativeCrashTracer: HistoricalNativeCrashTracer? = null

    private val javaCrashCallback = object : ICrashCallback {
        override fun onCrash(
            logPath: String?,
            emergency: String?,
            dataMap: Map<String, String>?
        ) {
            // Java crashes are reported with the type "java"; logPath is not forwarded.
            tekiApmCallback?.onCrashHandleStart(
                "java",
                emergency,
                dataMap,
            )
        }
    }

    private val nativeCrashCallback = object : ICrashCallback {
        override fun onCrash(
            logPath: String?,
            emergency: String?,
            dataMap: Map<String, String>?
        ) {
            // Native crashes are reported with the type "native", so callbacks can tell the two
            // apart by that argument.
            tekiApmCallback?.onCrashHandleStart(
                "native",
                emergency,
                dataMap,
            )
            // Runs after the callback, so the historical tracer is told only once reporting has
            // been started.
            historicalNativeCrashTracer?.onNativeCrashDetected()
        }
    }

    fun setTekiApmCallback(tekiApmCallback: TekiApmCallback?) {
        this.tekiApmCallback = tekiApmCallback
    }

    /**
     * 初始化
     *
     * @param fromPreInit true表示此处于预初始化中被调用
     */
    fun init(
        ctx: Context,
        tekiApmCallback: TekiApmCallback?,
        fromPreInit: Boolean = false
    ): Int {
        // Replaced before the initialized check, so a repeat call can still swap the callback.
        this.tekiApmCallback = tekiApmCallback
        if (initialized) {
            CrashEventReporter.reportRemainFiles(ctx) {
                FileManager.getInstance().maintain()
            }
            // Historical files are reported on tekiApmHandler rather than on the calling thread.
            tekiApmHandler.post {
                CrashEventReporter.reportRemainHistoricalFiles(ctx)
            }
            // Only a normal init after a pre-init that stored "unknown" corrects the version,
            // updating the native handler, appVersion and appVersionCode together.
            if (appVersion == UNKNOWN_VERSION && !fromPreInit) {
                val appVer = Util.getAppVersion(ctx)
                NativeHandler.getInstance().updateAppVersion(appVer.versionName)
                appVersion = appVer.versionName
                appVersionCode = appVer.versionCode
            }
            return 0
        }
        val initParameter = InitParameters()
        if (fromPreInit) {
            // Pre-init reads BuildConfig through reflection; a missing VERSION_CODE leaves
            // appVersionCode null.
            val versionName = Util.reflectGetBuildConfigValue<String>(ctx, "VERSION_NAME")
            ApmLog.d(TAG, "reflectGetBuildConfigValue VERSION_NAME: $versionName")
            initParameter.appVersion = versionName ?: UNKNOWN_VERSION
            appVersion = initParameter.appVersion
            appVersionCode = Util.reflectGetBuildConfigValue<Int>(ctx, "VERSION_CODE")
        } else {
            val appVer = Util.getAppVersion(ctx)
            initParameter.appVersion = appVer.versionName
            appVersion = appVer.versionName
            appVersionCode = appVer.versionCode
        }
        // Keeps at most 10 Java and 10 native logs, dumps up to 10 extra threads each, and uses 5
        // placeholders of 512 KB; the whitelist entries are regular expressions, e.g. "^Binder:.*"
        // matches "Binder:1234_1".
        initParameter
            .setJavaRethrow(true)
            .setJavaLogCountMax(10)
            .setJavaDumpAllThreadsWhiteList(
                arrayOf(
                    "^main$",
                    "^Binder:.*",
                    ".*Finalizer.*"
                )
            )
            .setJavaDumpAllThreadsCountMax(10)
            .setJavaCallback(javaCrashCallback)
            .setNativeRethrow(true)
            .setNativeLogCountMax(10)
            .setNativeDumpAllThreadsWhiteList(
                arrayOf(
                    "^Signal Catcher$",
                    "^Jit thread pool$",
                    ".*(R|r)ender.*",
                    ".*Chrome.*"
                )
            )
            .setNativeDumpMap(false)
            .setNativeDumpAllThreadsCountMax(10)
            .setNativeCallback(nativeCrashCallback)
            .setPlaceholderCountMax(5)
            .setPlaceholderSizeKb(512)
            .setLogDir(ctx.filesDir.path + File.separator + "tekiapm" + File.separator + "crash")
            .setLogFileMaintainDelayMs(1000)
            .setUnityCrashHandler(true)

        // Created only once; this step only checks recent state, and scanning starts through
        // start() inside private init.
        if (historicalNativeCrashTracer == null) {
            historicalNativeCrashTracer = HistoricalNativeCrashTracer(ctx)
            // 此处只是初始化，后续还需要调用 start() 开始扫描
            historicalNativeCrashTracer?.initAndCheckRecentCrashState()
        }
        // Returns the native handler's result, or 0 when native capture is disabled.
        return init(ctx, initParameter)
    }

    fun stopJavaCrashMon() {
        JavaCrashHandler.getInstance().stopCrashMon()
    }

    fun stopNativeCrashMon() {
        NativeHandler.getInstance().stopCrashMon()
        // Also stops the historical tracer, if one was created.
        historicalNativeCrashTracer?.stop()
    }

    @Throws(RuntimeException::class)
    fun testJavaCrash(runInNewThread: Boolean) {
        if (!runInNewThread) {
            throw RuntimeException("test java exception")
        } else {
            val thread1 = object : Thread() {
                override fun run() {
                    throw RuntimeException("test java exception")
                }
            }
            thread1.name = "tkcrash_test_java_thread"
            thread1.start()
            return
        }
    }

    fun testNativeCrash(runInNewThread: Boolean) {
        NativeHandler.getInstance().testNativeCrash(runInNewThread)
    }

    /**
     * Locks on the TKCrashTracer object, so concurrent first-time calls run this setup one after
     * another.
     */
    @Synchronized
    private fun init(
        ctx: Context,
        param: InitParameters
    ): Int {
        initialized = true

        val appContext = ctx.applicationContext
        val context = appContext ?: ctx
        // A blank package name becomes "unknown", so appId is never blank after init.
        val packageName = context.packageName.let { if (it.isBlank()) UNKNOWN_VERSION else it }
        appId = packageName
        // Guarantees appVersion is non-empty from here on, which also makes the native handler's
        // "" fallback unreachable.
        if (param.appVersion.isNullOrEmpty()) {
            param.appVersion = UNKNOWN_VERSION
        }
        appVersion = param.appVersion
        nativeLibDir = context.applicationInfo.nativeLibraryDir

        // Same path that the public init sets, used when a caller supplies no log directory.
        if (TextUtils.isEmpty(param.logDir)) {
            param.logDir = "${context.filesDir.path}${File.separator}tekiapm${File.separator}crash"
        }
        logDir = param.logDir
        ApmLog.i(TAG, "logdir = " + logDir)

        val pid = Process.myPid()
        // The process name is looked up only when Java capture is enabled; otherwise the Unity
        // handler receives null as well.
        val procName =
            if (param.enableJavaCrashHandler) Util.getProcessName(context, pid) else null

        // FileManager is initialised before any handler, with the log limits from the parameters.
        FileManager.getInstance().initialize(
            param.logDir,
            param.javaLogCountMax,
            param.nativeLogCountMax,
            param.placeholderCountMax,
            param.placeholderSizeKb,
            param.logFileMaintainDelayMs
        )

        if (param.enableJavaCrashHandler || param.enableNativeCrashHandler) {
            // Skipped when the context is not an Application.
            if (context is Application) {
                ActivityMonitor.getInstance().initialize(context)
            }
        }

        if (param.enableJavaCrashHandler) {
            JavaCrashHandler.getInstance().initialize(
                appContext,
                pid,
                procName,
                appId,
                param.logDir,
                param.javaRethrow,
                param.javaLogcatSystemLines,
                param.javaLogcatEventsLines,
                param.javaLogcatMainLines,
                param.javaDumpFds,
                param.javaDumpNetworkInfo,
                param.javaDumpAllThreads,
                param.javaDumpAllThreadsCountMax,
                param.javaDumpAllThreadsWhiteList,
                param.javaCallback
            )
        }
        // The native whitelist must be non-null when native capture is enabled; the public init
        // always sets one.
        val ret = if (param.enableNativeCrashHandler) {
            NativeHandler.getInstance().initialize(
                context,
                packageName,
                param.appVersion ?: "",
                param.logDir,
                param.enableNativeCrashHandler,
                param.nativeRethrow,
                param.nativeLogcatSystemLines,
                param.nativeLogcatEventsLines,
                param.nativeLogcatMainLines,
                param.nativeDumpElfHash,
                param.nativeDumpMap,
                param.nativeDumpFds,
                param.nativeDumpNetworkInfo,
                param.nativeDumpAllThreads,
                param.nativeDumpAllThreadsCountMax,
                param.nativeDumpAllThreadsWhiteList!!,
                param.nativeCallback
            )
        } else {
            0
        }
        if (param.enableUnityCrashHandler) {
            UnityCrashHandler.instance.initialize(
                appContext, pid, procName, appId, param.logDir
            )
        }
        // 开始扫描最近的历史崩溃信息
        historicalNativeCrashTracer?.start()
        // FileManager maintenance is passed to the remaining-files report as its lambda, as on the
        // repeat-init path.
        CrashEventReporter.reportRemainFiles(context) {
            FileManager.getInstance().maintain()
        }
        return ret
    }

}
