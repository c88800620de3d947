/*
 * Keeps one agent per app id and routes each config request by process. In the main process every
 * call goes straight to the PolicyTower for the same app id. In other processes the call goes
 * through IPCImpl with a Bundle that carries the app id. init must run first, because it stores
 * the Context that every later process check and IPC call reads. Outside the main process,
 * listeners sit in a local map and are fed by an observer that init registers, which hands each
 * module its slice of every pushed config document.
 */
package com.zentezo.component.policytower

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.util.Log
import com.zentezo.component.basetool.common.ProcessUtil
import com.zentezo.component.policytower.ipc.IPCImpl
import com.zentezo.component.policytower.ipc.Methods
import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.TimeUnit
import org.json.JSONObject

@SuppressLint("StaticFieldLeak")
class PolicyAgent private constructor(
    private val appId: String
) {
    /**
     * This is set only by init, and until then the process checks and IPC calls receive null.
     */
    private var mContext: Context? = null
    private var imp = IPCImpl()
    /**
     * Maps module name to listener and is used only outside the main process; ConcurrentHashMap
     * iteration tolerates register and unRegister changing entries while a dispatch runs.
     */
    private val listenerMap by lazy {
        MethodTracer.i(76719)
        val concurrentHashMap = ConcurrentHashMap<String, (String) -> Unit>()
        MethodTracer.o(76719)
        concurrentHashMap
    }

    /**
     * Expects top-level keys to be module names, each holding a "configs" object. A listener whose
     * module is missing throws, and its own catch skips only that listener.
     */
    private fun dispatchConfig(config: String?) {
        MethodTracer.i(76759)
        // A null or empty payload returns before parsing, so no listener is called.
        if (config.isNullOrEmpty()) {
            MethodTracer.o(76759)
            return
        }
        // If the whole document fails to parse, it is logged once and no listener runs.
        try {
            val jb = JSONObject(config)
            listenerMap.forEach {
                try {
                    // For the document {"ads":{"configs":{"a":1}}}, the "ads" listener receives
                    // the string {"a":1}.
                    jb.getJSONObject(it.key).getJSONObject("configs").let { json ->
                        it.value.invoke(json.toString())
                    }
                } catch (e: java.lang.Exception) {
                    Log.w(TAG, "dispatchConfig: $e")
                }
            }
        } catch (e: java.lang.Exception) {
            Log.w(TAG, "dispatchConfig: $e")
        }
        MethodTracer.o(76759)
    }

    /**
     * Builds the Bundle that every IPC call sends; it holds only the app id, and callers add their
     * own extra entries.
     */
    private fun params(): Bundle {
        MethodTracer.i(76741)
        val params = Bundle()
        params.putString("appId", appId)
        MethodTracer.o(76741)
        return params
    }

    fun clear(moduleName: String?) {
        MethodTracer.i(76758)
        when (ProcessUtil.isInMainProcess(mContext)) {
            true -> {
                PolicyTower.fromAppId(appId).clear(moduleName)
            }
            false -> {
                imp.call(mContext, Methods.CLEAR.name, moduleName, params())
            }
        }
        MethodTracer.o(76758)
    }

    fun clearAll() {
        MethodTracer.i(76757)
        when (ProcessUtil.isInMainProcess(mContext)) {
            true -> {
                PolicyTower.fromAppId(appId).clearAll()
            }
            false -> {
                // An empty string is passed as the argument because clearing all names no module.
                imp.call(mContext, Methods.CLEAR_ALL.name, "", params())
            }
        }
        MethodTracer.o(76757)
    }

    fun getConfigJson(moduleName: String?): String? {
        MethodTracer.i(76740)
        val json = when (ProcessUtil.isInMainProcess(mContext)) {
            true -> {
                PolicyTower.fromAppId(appId).getConfigJson(moduleName)
            }
            false -> {
                // The IPC result is a Bundle, and a null Bundle or a missing "data" entry yields
                // null.
                imp.call(mContext, Methods.GETCONFIGJSON.name, moduleName, params())?.getString("data")
            }
        }
        MethodTracer.o(76740)
        return json
    }

    fun init(
        context: Context,
        hostAppId: String?,
        deviceId: String?,
        channel: String?,
        itnetVersion: String?,
    ) {
        MethodTracer.i(76739)
        mContext = context
        when (ProcessUtil.isInMainProcess(context)) {
            true -> {
                PolicyTower.fromAppId(appId).init(context, hostAppId, deviceId, channel, itnetVersion)
            }
            false -> {
                // Other processes receive config updates from the main process over IPC
                imp.registerObserver(context, appId) { _, s ->
                    dispatchConfig(s)
                }
            }
        }
        MethodTracer.o(76739)
    }

    @JvmOverloads
    fun <T> get(moduleName: String?, key: String?, defaultValue: T? = null): T? {
        MethodTracer.i(76749)
        // A blank module or key returns the default without reaching either process.
        if (moduleName.isNullOrBlank() || key.isNullOrBlank()) {
            MethodTracer.o(76749)
            return defaultValue
        }
        val value = when (ProcessUtil.isInMainProcess(mContext)) {
            true -> {
                PolicyTower.fromAppId(appId).get(moduleName, key, defaultValue)
            }
            false -> {
                try {
                    // This value is a JSON string, so it is parsed before the fold.
                    val map = getConfigJson(moduleName)
                    if (map == null) {
                        MethodTracer.o(76749)
                        return null
                    }
                    // The key is a ":"-separated path into nested maps
                    key.split(":").fold<String, Any?>(JSONObject(map)) { any, s ->
                        try {
                            // For key "net:timeout" and config {"net":{"timeout":5}}, opt("net")
                            // and then opt("timeout") give 5; a missing step yields null, and the
                            // next step then falls to the else branch and returns the default.
                            when (any) {
                                is JSONObject -> any.opt(s)
                                is Map<*, *> -> (any as Map<String, *>)[s]
                                else -> defaultValue
                            }
                        } catch (e: Exception) {
                            defaultValue
                        }
                    }
                } catch (e: Exception) {
                    MethodTracer.o(76749)
                    return defaultValue
                }
            }
        }
        MethodTracer.o(76749)
        // T is erased, so this cast does not check the type, and a mismatch shows up only where
        // the caller uses the result.
        return value as? T
    }

    fun register(moduleName: String, listener: (String?) -> Unit) {
        MethodTracer.i(76742)
        when (ProcessUtil.isInMainProcess(mContext)) {
            true -> {
                PolicyTower.fromAppId(appId).register(moduleName, listener)
            }
            false -> {
                // Here the listener is kept only locally, and dispatchConfig calls it when the
                // main process pushes new config.
                listenerMap[moduleName] = listener
            }
        }
        // In both processes the new listener is called once right away with the current module
        // config, which may be null.
        listener(getConfigJson(moduleName))
        MethodTracer.o(76742)
    }

    fun setRecheckInternal(time: Int, timeUnit: TimeUnit) {
        MethodTracer.i(76756)
        when (ProcessUtil.isInMainProcess(mContext)) {
            true -> {
                PolicyTower.fromAppId(appId).setRecheckInternal(time, timeUnit)
            }
            false -> {
                val params = params()
                // Time and unit travel as separate Bundle entries, with the unit stored by its
                // enum name, for example SECONDS.
                params.putInt("time", time)
                params.putString("timeUnit", timeUnit.name)
                imp.call(mContext, Methods.SET_RECHECK_INTERNAL.name, "", params)
            }
        }
        MethodTracer.o(76756)
    }

    fun setServerHost(host: String) {
        MethodTracer.i(76754)
        when (ProcessUtil.isInMainProcess(mContext)) {
            true -> {
                PolicyTower.fromAppId(appId).setServerHost(host)
            }
            false -> {
                imp.call(mContext, Methods.SET_SERVER_HOST.name, host, params())
            }
        }
        MethodTracer.o(76754)
    }

    fun unRegister(moduleName: String) {
        MethodTracer.i(76748)
        when (ProcessUtil.isInMainProcess(mContext)) {
            true -> {
                PolicyTower.fromAppId(appId).unRegister(moduleName)
            }
            false -> {
                // Removing the entry only stops local dispatch for this module.
                listenerMap.remove(moduleName)
            }
        }
        MethodTracer.o(76748)
    }

    companion object {
        private const val TAG = "PolicyAgent"

        /**
         * Holds one agent for each app id across the whole process, and entries are never removed.
         */
        private val agentMap = ConcurrentHashMap<String, PolicyAgent>()

        @JvmStatic
        fun get(appId: String): PolicyAgent {
            MethodTracer.i(76404)
            // getOrPut on a ConcurrentMap uses putIfAbsent, so every caller gets the same agent.
            val agent = agentMap.getOrPut(appId) { PolicyAgent(appId) }
            MethodTracer.o(76404)
            return agent
        }
    }
}
