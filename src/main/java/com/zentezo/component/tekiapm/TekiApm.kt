/*
 * Singleton entry point that discovers APM modules, drives their lifecycle and spreads remote
 * configuration across processes. preInit, on the main thread, creates the session and discovers
 * modules. init records the application and callback, then on tekiApmHandler starts the modules,
 * reads a host override and sets the app id. Once appId and deviceId are both set, getRemoteConfig
 * runs: the main process fetches config and reports it through the session, while other processes
 * wait for a broadcast or a 10-second timeout. Error reports go to the inner module named
 * CrashModule.
 */
package com.zentezo.component.tekiapm

import android.app.Application
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import androidx.annotation.MainThread
import com.zentezo.component.basetool.common.AppStateWatcher
import com.zentezo.component.basetool.common.CustomException
import com.zentezo.component.basetool.common.ProcessUtil
import com.zentezo.component.basetool.env.Environments
import com.zentezo.component.basetool.ntp.NtpTime
import com.zentezo.component.tekiapm.breadcrumb.ApmBreadcrumb
import com.zentezo.component.tekiapm.callback.TekiApmCallback
import com.zentezo.component.tekiapm.config.ApmRemoteConfig
import com.zentezo.component.tekiapm.logger.ApmLog
import com.zentezo.component.tekiapm.module.ApmModule
import com.zentezo.component.tekiapm.module.InnerApmModule
import com.zentezo.component.tekiapm.module.ModuleDiscovery
import com.zentezo.component.tekiapm.report.ApmReporter
import com.zentezo.component.tekiapm.session.ApmSession
import com.zentezo.component.tekiapm.utils.assertGradleExtensionEnable
import com.zentezo.component.tekiapm.utils.getApplication
import com.zentezo.component.tekiapm.utils.tekiApmHandler
import org.json.JSONObject
import java.util.concurrent.atomic.AtomicBoolean

object TekiApm {

    const val TAG = "TekiApm"

    private const val KEY_REMOTE_CONFIG = "com.zentezo.component.tekiapm.REMOTE_CONFIG"

    /**
     * Set by preInit or init, and reading it before either has run throws.
     */
    internal lateinit var context: Application

    internal var tekiApmCallback: TekiApmCallback? = null

    /**
     * Replaced as a whole rather than mutated, and stays empty until preInit or the posted step in
     * init discovers modules.
     */
    internal var moduleSet = setOf<ApmModule>()

    private val moduleDiscovery by lazy { TekiApmModuleDiscovery() }

    internal lateinit var apmSession: ApmSession

    private var appId: String? = null
    /**
     * Each non-empty assignment calls getRemoteConfig, which returns early while appId is null, so
     * whichever of setAppId and deviceId comes last starts the fetch.
     */
    var deviceId: String? = null
        set(value) {
            field = value
            if (!value.isNullOrEmpty()) {
                getRemoteConfig(appId, value)
            }
        }

    /**
     * Set whenever getConfigFromIntent is called, even when the intent is null or carries no
     * config extra.
     */
    internal val inited = AtomicBoolean(false)
    /**
     * The text is parsed on tekiApmHandler and handed to every module, and text that fails to
     * parse stops all modules.
     */
    internal fun getConfigFromIntent(intent: Intent?) {
        inited.set(true)
        intent?.getStringExtra("config")?.let { text ->
            tekiApmHandler.post {
                try {
                    val jsonObject = JSONObject(text)
                    moduleSet.forEach {
                        it.onConfigChange(jsonObject)
                    }
                } catch (e: Exception) {
                    ApmLog.e(TAG, "getConfigFromIntent error: ${e.message}", e)
                    moduleSet.forEach {
                        onStopSafely(it)
                    }
                }
            }
        }
    }
    internal var host: String = "https://stat.example"
    var enableLooperCheck = true
    /**
     * Returns if either id is null. Processes other than the main one never fetch; they listen for
     * the main process broadcast instead.
     */
    private fun getRemoteConfig(appId: String?, deviceId: String?) {
        appId ?: return
        deviceId ?: return
        if (!ProcessUtil.isInMainProcess(context)) {
            waitForMainProcessConfigOrTimeout()
            return
        }
        tekiApmHandler.post {
            // A null versionName or a failed package lookup becomes an empty string for the fetch.
            val versionName = runCatching {
                context.packageManager.getPackageInfo(context.packageName, 0).versionName
            }.getOrNull()
            val config = ApmRemoteConfig.get(appId, deviceId, versionName.orEmpty(), "0.14.2")
                .onSuccess(RemoteConfigSuccessListener).onError(RemoteConfigErrorListener)
            // The session is created here if preInit has not already created it.
            if (ProcessUtil.isInMainProcess(context)) {
                if (!::apmSession.isInitialized) {
                    initSession(context)
                }
                apmSession.reportSessionConfig(config)
            }
        }
    }

    /**
     * A second call only logs a warning, so the session from the first context is kept.
     */
    internal fun initSession(context: Context) {
        if (!::apmSession.isInitialized) {
            apmSession = ApmSession.create(context)
        } else {
            ApmLog.w(TAG, "redundant initSession() called")
        }
    }

    internal fun setAppId(value: String?) {
        appId = value
        if (!value.isNullOrEmpty()) {
            getRemoteConfig(value, deviceId)
        }
    }

    private fun waitForMainProcessConfigOrTimeout() {
        val intentFilter = IntentFilter().apply {
            addAction(KEY_REMOTE_CONFIG)
        }
        // 子进程接收主进程广播的远程配置; the receiver unregisters itself once a config has arrived
        val receiver = ConfigReceiver()
        // RECEIVER_NOT_EXPORTED, passed from API 33 on, limits the receiver to broadcasts from the
        // same app.
        if (android.os.Build.VERSION.SDK_INT >= 33) {
            context.registerReceiver(receiver, intentFilter, Context.RECEIVER_NOT_EXPORTED)
        } else {
            context.registerReceiver(receiver, intentFilter)
        }
        // 10seconds: with no config from the main process by then, the stored one is applied
        tekiApmHandler.postDelayed(ConfigTimeoutRunnable(receiver), 10_000)
    }

    fun appendBreadcrumb(type: String, category: String, message: String, data: Map<String, Any>?, fixed: Boolean = false) {
        ApmBreadcrumb.appendBreadcrumb(type, category, message, data, fixed)
    }

    /**
     * Before initSession this returns an empty string and logs an error.
     */
    fun getSessionId(): String {
        if (!::apmSession.isInitialized) {
            ApmLog.e(TAG, "has not init apm session")
            return ""
        }
        return apmSession.sessionId
    }

    fun getTekiApmCallback(): TekiApmCallback? {
        return tekiApmCallback
    }

    private var _uuid: String = ""

    /**
     * The first non-empty result is cached. A failed resource lookup caches the fixed value _uuid,
     * so the failure is reported only once.
     */
    fun getUuid(): String {
        if (_uuid.isEmpty()) {
            _uuid = try {
                val stringIdentifier = context.resources.getIdentifier("apmMappingUuid", "string", context.packageName)
                val string = context.resources.getString(stringIdentifier)
                _uuid = string
                string
            } catch (e: Exception) {
                _uuid = "_uuid"
                ApmReporter.reportUnExpectedResult("base", "uuid", "$e")
                _uuid
            }
        }
        return _uuid
    }

    /**
     * Does nothing if assertGradleExtensionEnable fails. Module work is posted with zero delay and
     * runs on tekiApmHandler. Discovery happens there only if preInit has not already filled
     * moduleSet.
     */
    fun init(context: Context, appId: String, tekiApmCallback: TekiApmCallback? = null) {
        if (!assertGradleExtensionEnable(context)) {
            return
        }
        this.context = context.applicationContext as Application
        this.tekiApmCallback = tekiApmCallback
        tekiApmHandler.postDelayed({
            if (moduleSet.isEmpty()) {
                moduleSet = moduleDiscovery.discover(context)
            }
            moduleSet.forEach {
                it.onStart(context)
            }
            // An optional host override from the tekiapm component config, with the extra value
            // cast to String.
            Environments.readComponentConfigSync(context, "tekiapm")?.let {
                it.extra?.get("host")?.let { value ->
                    host = value as String
                }
            }
            // Runs last, so the remote config fetch begins only after every module has started.
            setAppId(appId)
        }, 0)
    }

    /**
     * Catches Exception only, so one failing module does not break loops over the set, while
     * Errors still propagate.
     */
    fun onStopSafely(module: ApmModule) {
        try {
            module.onStop()
        } catch (e: Exception) {
            ApmLog.e(TAG, "${module::class.java.name} onStopSafely error: ${e::class.java.name}-${e.message}")
        }
    }

    /**
     * Creates the session and discovers modules eagerly, then calls onPreInit on each, so a later
     * init skips discovery.
     */
    @MainThread
    fun preInit(context: Context) {
        if (!assertGradleExtensionEnable(context)) {
            return
        }
        // If getApplication returns null, context is left as it was until init sets it.
        context.getApplication()?.let {
            TekiApm.context = it
        }
        initSession(context)
        moduleSet = moduleDiscovery.discover(context)
        moduleSet.forEach {
            it.onPreInit(context)
        }
    }

    fun reportBreadcrumbEvent(eventName: String, eventData: Map<String, Any>?) {
        ApmBreadcrumb.reportEvent(eventName, eventData)
    }

    fun reportErrorMsg(errMsg: String, exception: Throwable?, moduleName: String? = null, customInfo: Map<String, String>? = null) {
        // Foreground state, top activity, NTP time and thread name are captured on the calling
        // thread before forwarding.
        val isForeground = AppStateWatcher.isForeground ?: false
        val topActivity: String? = AppStateWatcher.topActivityRef?.get()?.componentName?.className
        val timestamp = NtpTime.nowForce()
        // Without an exception, a CustomException built from the message gives the crash module a
        // throwable to report.
        val throwable = exception ?: CustomException(errMsg, null)
        val threadName = try {
            Thread.currentThread().name
        } catch (_: Exception) {
            "unknown"
        }
        // The report goes only to the inner module named CrashModule, through call with the method
        // name as a string. Without that module the report is dropped.
        moduleSet.firstOrNull {
            it is InnerApmModule && it.name == "CrashModule"
        }?.let {
            (it as? InnerApmModule)?.call("reportErrorMsg", timestamp, topActivity, threadName, isForeground, errMsg, throwable, moduleName, customInfo)
        }
    }

    /**
     * Captures the same context as reportErrorMsg, but the throwable is required and no message is
     * passed.
     */
    fun reportException(exception: Throwable, moduleName: String? = null, customInfo: Map<String, String>? = null) {
        val isForeground = AppStateWatcher.isForeground ?: false
        val topActivity: String? = AppStateWatcher.topActivityRef?.get()?.componentName?.className
        val timestamp = NtpTime.nowForce()
        val threadName = try {
            Thread.currentThread().name
        } catch (_: Exception) {
            "unknown"
        }
        moduleSet.firstOrNull {
            it is InnerApmModule && it.name == "CrashModule"
        }?.let {
            (it as? InnerApmModule)?.call("reportException", timestamp, topActivity, threadName, isForeground, exception, moduleName, customInfo)
        }
    }

    /**
     * The field changes at once, while the modules are notified later on tekiApmHandler.
     */
    fun setTekiApmCallback(tekiApmCallback: TekiApmCallback) {
        this.tekiApmCallback = tekiApmCallback
        tekiApmHandler.post {
            moduleSet.forEach {
                it.onSetTekiApmCallback(tekiApmCallback)
            }
        }
    }

    /**
     * Stops each module on tekiApmHandler and leaves moduleSet itself unchanged.
     */
    fun stop() {
        tekiApmHandler.post {
            moduleSet.forEach {
                onStopSafely(it)
            }
        }
    }

}
