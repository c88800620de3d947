/*
 * Holds app-wide cloud configuration fetched per module, backed by a Repository built from a
 * remote and a local data source. init stores the app identity and builds the Repository. It also
 * hooks environment changes, foreground or interval checks and network recovery, so each of them
 * leads to request(). configHostAndRequest picks the server host from the component config before
 * requesting. get, getConfigJson and register read module data out of the Repository, and
 * request() pushes fresh results to the listeners in listenerMap. Calls made before a successful
 * init only queue module names or return defaults.
 */
package com.zentezo.component.cloudconfig

import android.annotation.SuppressLint
import android.content.Context
import com.zentezo.component.basetool.common.Logger
import com.zentezo.component.basetool.common.NetStateWatcher
import com.zentezo.component.basetool.env.Environments
import com.zentezo.component.cloudconfig.data.source.Repository
import com.zentezo.component.cloudconfig.data.source.impl.LocalDataSource
import com.zentezo.component.cloudconfig.data.source.impl.RemoteDataSource
import com.zentezo.component.cloudconfig.util.onForegroundOrArriveCheckTime
import com.zentezo.component.cloudconfig.util.logD
import com.zentezo.component.cloudconfig.util.toJson
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit

internal const val CONFIG_CENTER_TAG = "CloudConfig"

@SuppressLint("StaticFieldLeak")
object CloudConfig {

    private const val DEFAULT_CONFIG_HOST = "https://appconfig.example"
    private const val DEFAULT_DEBUG_CONFIG_HOST = "https://appconfig.example"
    /**
     * Set only after the arguments pass validation, so a rejected init can be called again.
     */
    private var inited = false
    private var appId: String? = null
    private var deviceId: String? = null
    private var channel: String? = null
    private var appVer: String? = null
    private val executor by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { Executors.newSingleThreadExecutor() }
    private var repo: Repository? = null
    /**
     * One listener per module name; registering the same module again replaces the earlier
     * listener.
     */
    private val listenerMap by lazy {
        ConcurrentHashMap<String, (String?) -> Unit>()
    }
    /**
     * getRequestConfigHost picks this host when debug is false, and requestDebugConfigHost when it
     * is true.
     */
    private var requestNonDebugConfigHost =  DEFAULT_CONFIG_HOST
    private var requestDebugConfigHost = DEFAULT_DEBUG_CONFIG_HOST
    /**
     * Starts from the environment's flag; afterwards it is updated only by the debug-mode callback
     * added in configHostAndRequest.
     */
    private var debug = Environments.isFlashDebugMode()
    /**
     * Milliseconds, 60 * 60 * 1000 = 3,600,000. init passes it as a lambda that reads the field
     * each time it runs, so that lambda sees whatever value setRecheckInternal set last.
     */
    private var checkInternal: Long? = 60 * 60 * 1000L // 1 小时
    /**
     * configHostAndRequest runs again on each environment change, and this flag keeps the
     * debug-mode callback from being added more than once.
     */
    private var debugModeCallbackAdded = false

    /**
     * A null or blank appId or deviceId rejects the call without marking it done. A null channel
     * is accepted, but then request() returns at once and nothing is ever fetched. appVer is the
     * package versionCode turned into a string.
     */
    @JvmStatic
    fun init(context: Context, appId: String?, deviceId: String?, channel: String?) {
        if (inited) return
        if (appId.isNullOrBlank() || deviceId.isNullOrBlank()) {
            logD("当前初始化参数（appId or deviceId）不合规，此次初始化将失败。")
            return
        }
        inited = true
        this.appId = appId
        this.deviceId = deviceId
        this.channel = channel
        this.appVer = context.packageManager.getPackageInfo(context.packageName, 0)
            .versionCode.toString()

        repo = Repository(
            RemoteDataSource(),
            LocalDataSource(context.applicationContext)
        )

        // On an environment change, caches are cleared before the host is re-read, so
        // old-environment data is never served. The callback is also called at once with the
        // current env, which is no change.
        var currentEnv = Environments.getEnv(context)
        Environments.addEnvChangeCallback {
            if (it == currentEnv) return@addEnvChangeCallback
            currentEnv = it
            clearAll()
            configHostAndRequest(context, it)
        }
        onForegroundOrArriveCheckTime({ checkInternal }) {
            request()
        }
        // The first network report is skipped, so only later reports of a connection trigger a
        // request; for reports true, false, true, just the third requests.
        var firstTime = true
        NetStateWatcher.addNetStateWatcher {
            if (it && !firstTime) {
                request()
            }
            firstTime = false
        }
        // Initial host setup; this is also the path that starts the first request.
        configHostAndRequest(context, Environments.getEnv(context))
    }

    /**
     * The host falls back to DEFAULT_CONFIG_HOST when there is no component config or no host for
     * currEnv. The debug host changes only for a non-blank debugHost extra and otherwise keeps its
     * previous value. On the first run no request is made here; instead the debug-mode callback is
     * added, which clears caches when the flag flips and requests every time it fires. Later runs
     * request directly.
     */
    private fun configHostAndRequest(
        context: Context,
        currEnv: String
    ) {
        logD("当前环境为$currEnv")
        Environments.readComponentConfig(context, "cloudconfig") {
            this@CloudConfig.requestNonDebugConfigHost =
                it?.getServerHostOnEnv(currEnv) ?: DEFAULT_CONFIG_HOST
            if (it != null) {
                val extra = it.getExtra("debugHost") as String?
                if (!extra.isNullOrBlank()){
                    this@CloudConfig.requestDebugConfigHost = extra
                }
            }
            if (debugModeCallbackAdded) {
                request()
            } else {
                debugModeCallbackAdded = true
                Environments.addDebugModeCallback {
                    if (debug != it) {
                        debug = it
                        clearAll()
                    }
                    request()
                }
            }
        }
    }

    @JvmStatic
    @JvmOverloads
    fun <T> get(moduleName: String?, key: String?, defaultValue: T? = null): T? {
        if (moduleName.isNullOrBlank() || key.isNullOrBlank()) {
            return defaultValue
        }
        // Before init there is no Repository, so defaultValue is returned.
        val repo = repo ?: return defaultValue
        return try {
            // An unknown module returns defaultValue here.
            val data = repo.configMap[moduleName]?.configs
                ?: return defaultValue
            var configValue: Any? = data
            val keys = key.split(":")
            for (k in keys) {
                configValue = try {
                    if (configValue is Map<*, *>) configValue[k] else defaultValue
                } catch (e: Exception) {
                    defaultValue
                }
            }
            @Suppress("UNCHECKED_CAST")
            configValue as T?
        } catch (e: Exception) {
            defaultValue
        }
    }

    @JvmStatic
    fun getConfigJson(moduleName: String?): String? {
        if (moduleName.isNullOrEmpty()) return null
        if (repo == null) {
            Repository.willRequestModule.add(moduleName)
        }
        val config = repo?.getConfiguration(moduleName)
        if (repo?.hasRefreshed?.get() == 3 && config.isNullOrEmpty()) {
            this.request()
        }
        return config
    }

    @JvmStatic
    fun register(moduleName: String?, listener: (String?) -> Unit) {
        if (moduleName.isNullOrEmpty()) return
        listenerMap[moduleName] = listener
        if (repo == null) {
            Repository.willRequestModule.add(moduleName)
        } else {
            listener.invoke(repo?.getConfiguration(moduleName))
        }
    }

    @JvmStatic
    fun unRegister(moduleName: String?) {
        listenerMap.remove(moduleName)
    }

    /**
     * Does nothing until init has filled all four identity fields.
     */
    private fun request() {
        val appId = appId ?: return
        val deviceId = deviceId ?: return
        val channel = channel ?: return
        val appVer = appVer ?: return
        logD("发起请求, appId: $appId, subAppId: 0, deviceId: $deviceId, channel: $channel, appVer: $appVer")
        repo?.requestConfiguration(
            appId = appId,
            subAppId = "0",
            deviceId = deviceId,
            channel = channel,
            appVer = appVer,
            debug = debug
        ) { data, fromRemote ->
            for (entry in listenerMap.entries) {
                val configs = data[entry.key]?.configs
                if (fromRemote) {
                    entry.value.invoke(configs.toJson())
                } else {
                    if (data[entry.key]?.code == 0) {
                        entry.value.invoke(configs.toJson())
                        data[entry.key]?.code = 2
                    }
                }
            }
        }
    }

    /**
     * Kept for callers only; the body is empty.
     */
    @Deprecated("不需要了")
    @JvmStatic
    fun setLogger(logger: Logger) {

    }

    /**
     * Only the non-debug host is replaced, so in debug mode requests still use
     * requestDebugConfigHost. A later environment change re-reads the host and overwrites this
     * value.
     */
    @JvmStatic
    fun setServerHost(host: String) {
        requestNonDebugConfigHost = host
        clearAll()
        request()
    }

    /**
     * Read by RemoteDataSource each time it builds its request URL.
     */
    internal fun getRequestConfigHost() : String {
        return if (debug) requestDebugConfigHost else requestNonDebugConfigHost
    }

    @JvmStatic
    fun clearAll() {
        logD("清除所有缓存")
        repo?.clearCaches()
    }

    @JvmStatic
    fun clear(moduleName: String?) {
        logD("清除 $moduleName 模块缓存")
        repo?.clearCache(moduleName)
    }

    @JvmStatic
    fun setRecheckInternal(time: Int, timeUnit: TimeUnit) {
        checkInternal = timeUnit.toMillis(time.toLong())
    }
}
