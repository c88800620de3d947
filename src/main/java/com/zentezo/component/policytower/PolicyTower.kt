/*
 * Keeps one PolicyTower per app id in a shared map and wraps a native config store reached through
 * a handle returned by ConfigNative.init. init must run first: until it does, the handle is zero
 * and the synchronized reads, clears and setters log an error and return early. Config changes
 * arrive through dispatchConfigChanged, which routes the JSON to the instance for that app id.
 * onConfigChange gives each registered module listener its own "configs" object, then passes the
 * raw JSON to the optional process-wide dispatch callback. A timer task created and started by
 * init asks the native layer to update config.
 */
package com.zentezo.component.policytower

import android.annotation.SuppressLint
import android.app.Application
import android.content.Context
import com.zentezo.component.basetool.common.Logger
import com.zentezo.component.basetool.env.Environments
import com.zentezo.component.policytower.timer.TimerTask
import com.zentezo.component.policytower.util.json2Configuration
import com.zentezo.component.policytower.util.logD
import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicBoolean
import org.json.JSONObject

@SuppressLint("StaticFieldLeak")
class PolicyTower(
    private val appId: String,
) {
    companion object {
        private const val DEFAULT_CONFIG_HOST = "https://appconfig.policy-config.example"
        /**
         * One hour in milliseconds (1000 * 60 * 60 = 3,600,000), used as the delay of the timer
         * task built in initTimer.
         */
        private const val delayTime: Long = 1000 * 60 * 60
        /**
         * Instances keyed by app id; a concurrent map so that fromAppId and dispatchConfigChanged
         * can be called from different threads.
         */
        private val towerMap: ConcurrentHashMap<String, PolicyTower> = ConcurrentHashMap()
        /**
         * A change for an app id that has no instance is dropped.
         */
        fun dispatchConfigChanged(appId: String, configJson: String) {
            MethodTracer.i(76920)
            towerMap[appId]?.also { tower ->
                tower.onConfigChange(configJson)
            }
            MethodTracer.o(76920)
        }

        /**
         * Returns the stored instance for appId or creates and stores one, so callers share a
         * single instance and its init state.
         */
        fun fromAppId(appId: String): PolicyTower {
            MethodTracer.i(76919)
            return towerMap.getOrPut(appId) { PolicyTower(appId) }.also {
                MethodTracer.o(76919)
            }
        }

        /**
         * One callback for the whole process, invoked by each instance after its listeners in
         * onConfigChange; setDispatch replaces any earlier callback.
         */
        private var dispatch: ((appId: String, configJson: String) -> Unit)? = null
        fun setDispatch(dispatch: (appId: String, configJson: String) -> Unit) {
            MethodTracer.i(76922)
            Companion.dispatch = dispatch
            MethodTracer.o(76922)
        }

        /**
         * Does nothing when no instance exists for appId or when that instance's timer has not
         * been created by init.
         */
        fun updateTimer(appId: String, delayTime: Long) {
            MethodTracer.i(76921)
            towerMap[appId]?.updateTimer(delayTime)
            MethodTracer.o(76921)
        }
    }


    /**
     * Lets init set up the native store only once per instance.
     */
    private val inited: AtomicBoolean = AtomicBoolean(false)
    private val executor: ExecutorService by lazy {
        MethodTracer.i(76932)
        Executors.newSingleThreadExecutor().also {
            MethodTracer.o(76932)
        }
    }

    internal var requestConfigHost: String = DEFAULT_CONFIG_HOST
    /**
     * One listener per module name, used by onConfigChange.
     */
    private val listenerMap: ConcurrentHashMap<String, (String?) -> Unit> by lazy {
        MethodTracer.i(77445)
        ConcurrentHashMap<String, (String?) -> Unit>().also {
            MethodTracer.o(77445)
        }
    }

    /**
     * Native handle from ConfigNative.init; zero means not initialized, and every synchronized
     * native call checks it first.
     */
    private var ptr: Long = 0

    private var timer: TimerTask? = null

    /**
     * Builds the task only on the first call, then starts it; the task's action asks the native
     * layer to update config for this handle.
     */
    private fun initTimer() {
        MethodTracer.i(77475)
        if (timer == null) {
            timer = TimerTask(delayTime, true) {
                MethodTracer.i(77389)
                ConfigNative.updateConfig(ptr)
                MethodTracer.o(77389)
            }
        }
        timer?.start()
        MethodTracer.o(77475)
    }

    @Synchronized
    fun clear(moduleName: String?) {
        MethodTracer.i(77472)
        // Native calls need the handle from init, so before init this only logs and returns.
        if (ptr == 0L) {
            Logger.out.log(6, CONFIG_CENTER_TAG, "clear failed, has not init!!")
            MethodTracer.o(77472)
            return
        }
        logD("清除 $moduleName 模块缓存")
        // A null module name is passed to the native layer as an empty string.
        ConfigNative.clear(ptr, moduleName.orEmpty())
        MethodTracer.o(77472)
    }

    @Synchronized
    fun clearAll() {
        MethodTracer.i(77471)
        if (ptr == 0L) {
            Logger.out.log(6, CONFIG_CENTER_TAG, "clearAll failed, has not init!!")
            MethodTracer.o(77471)
            return
        }
        logD("清除所有缓存")
        ConfigNative.clearAll(ptr)
        MethodTracer.o(77471)
    }

    @Synchronized
    fun getConfigJson(moduleName: String?): String? {
        MethodTracer.i(77467)
        if (ptr == 0L) {
            Logger.out.log(6, CONFIG_CENTER_TAG, "getConfigJson failed, has not init!!")
            MethodTracer.o(77467)
            return null
        }
        // A null or empty native result falls through to return null; otherwise only the "configs"
        // field comes back, and optString gives an empty string if that field is absent.
        ConfigNative.getConfigJson(ptr, moduleName)?.takeIf {
            it.isNotEmpty()
        }?.also {
            return it.let {
                JSONObject(it).optString("configs").also {
                    MethodTracer.o(77467)
                }
            }
        }
        MethodTracer.o(77467)
        return null
    }

    @Synchronized
    fun init(
        context: Context,
        hostAppId: String?,
        deviceId: String?,
        channel: String?,
        itnetVersion: String?,
    ) {
        MethodTracer.i(77463)
        // Only the first call does the setup; later calls, even with other arguments, change
        // nothing.
        if (inited.compareAndSet(false, true)) {
            this.deviceId = deviceId
            this.channel = channel
            // The native store is placed in an "mmkv" folder under the app's files directory and
            // receives the app's version code and name, the host app id, this app id, the
            // environment and itnetVersion.
            ptr = ConfigNative.init(
                context.filesDir.absolutePath + "/mmkv",
                context.packageManager.getPackageInfo(context.packageName, 0).versionCode.toString(),
                context.packageManager.getPackageInfo(context.packageName, 0).versionName,
                hostAppId, appId, Environments.getEnv(context), itnetVersion
            )
            // start needs the handle returned by init; the timer is started only after it.
            ConfigNative.start(ptr, deviceId, channel)
            initTimer()
        }
        MethodTracer.o(77463)
    }

    private var deviceId: String? = null
    private var channel: String? = null
    private var context: Application? = null

    /**
     * Not synchronized; JSON that fails to parse is logged and ignored, so neither the listeners
     * nor dispatch run.
     */
    fun onConfigChange(configJson: String) {
        MethodTracer.i(77473)
        val configs = try {
            JSONObject(configJson)
        } catch (error: Exception) {
            Logger.out.log(6, CONFIG_CENTER_TAG, "onConfigChange failed, json parse error!!, $configJson")
            MethodTracer.o(77473)
            return
        }
        // Example: for {"feed":{"configs":{"a":1}}}, the listener under "feed" receives {"a":1} as
        // a string, and a listener whose module is missing or has no "configs" receives null.
        listenerMap.forEach { (key, value) ->
            val item = configs.optJSONObject(key)
            value.invoke(item?.optJSONObject("configs")?.toString())
        }
        dispatch?.invoke(appId, configJson)
        MethodTracer.o(77473)
    }

    /**
     * Null or empty names are ignored; registering the same name again replaces the earlier
     * listener.
     */
    fun register(moduleName: String?, listener: (configJson: String?) -> Unit) {
        MethodTracer.i(77465)
        if (moduleName.isNullOrEmpty()) {
            MethodTracer.o(77465)
            return
        }
        listenerMap[moduleName] = listener
        MethodTracer.o(77465)
    }

    @Synchronized
    fun setRecheckInternal(time: Int, timeUnit: TimeUnit) {
        MethodTracer.i(77470)
        if (ptr == 0L) {
            Logger.out.log(6, CONFIG_CENTER_TAG, "setRecheckInternal failed, has not init!!")
            MethodTracer.o(77470)
            return
        }
        // The interval is passed in milliseconds; for example, 5 with MINUTES becomes 300000.
        ConfigNative.setRecheckInternal(ptr, timeUnit.toMillis(time.toLong()))
        MethodTracer.o(77470)
    }

    @Synchronized
    fun setServerHost(host: String) {
        MethodTracer.i(77464)
        if (ptr == 0L) {
            Logger.out.log(6, CONFIG_CENTER_TAG, "setServerHost failed, has not init!!")
            MethodTracer.o(77464)
            return
        }
        ConfigNative.setServerHost(ptr, host)
        MethodTracer.o(77464)
    }

    fun unRegister(moduleName: String?) {
        MethodTracer.i(77466)
        moduleName?.let { listenerMap.remove(it) }
        MethodTracer.o(77466)
    }

    /**
     * Has no effect until init has created the timer.
     */
    fun updateTimer(time: Long) {
        MethodTracer.i(77474)
        timer?.setDelayedTimeDisposable(time)
        MethodTracer.o(77474)
    }

    /**
     * Looks up a value in the module's configs; [key] may address nested maps, separated by ':'.
     */
    @JvmOverloads
    @Synchronized
    fun <T> get(
        moduleName: String?,
        key: String?,
        defaultValue: T? = null,
    ): T? {
        MethodTracer.i(77468)
        // A blank module or key returns defaultValue before the init check.
        if (moduleName.isNullOrBlank() || key.isNullOrBlank()) {
            MethodTracer.o(77468)
            return defaultValue
        }
        if (ptr == 0L) {
            Logger.out.log(6, CONFIG_CENTER_TAG, "get failed, has not init!!")
            MethodTracer.o(77468)
            return null
        }
        ConfigNative.getConfigJson(ptr, moduleName)?.takeIf {
            it.isNotEmpty()
        }?.also {
            return try {
                // json2Configuration turns the stored module JSON into an object whose configs are
                // walked below.
                val configs = json2Configuration(it)?.configs
                if (configs == null) {
                    MethodTracer.o(77468)
                    null
                } else {
                    var result: Any? = configs
                    // Example: the key "ui:theme" with configs {"ui":{"theme":"dark"}} picks the
                    // map under "ui" and then "dark"; a step that meets something other than a Map
                    // sets the result to defaultValue.
                    key.split(":").forEach { keyItem ->
                        result = try {
                            if (result is Map<*, *>) {
                                result[keyItem]
                            } else {
                                defaultValue
                            }
                        } catch (error: Exception) {
                            defaultValue
                        }
                    }
                    // T is erased, so as? T does not check the element type here; only a null
                    // result falls back to defaultValue.
                    MethodTracer.o(77468)
                    (result as? T) ?: defaultValue
                }
            } catch (error: Exception) {
                // Any exception thrown while parsing or walking the keys gives defaultValue.
                defaultValue.also {
                    MethodTracer.o(77468)
                }
            }
        }
        MethodTracer.o(77468)
        // Reached when the native JSON is null or empty.
        return defaultValue
    }

}
