/*
 * Reads policy values by module and key from PolicyAgent and caches each module's parsed JSON map
 * in configMap. When a key is missing and the bridge belongs to the main app, it falls back to
 * per-environment values built from the "itnet" component config. get() registers the module's
 * PolicyAgent listener on first use and then reads the cache, so the first call for a module may
 * only see the fallback until the callback fires. The typed readers wrap get() by returning the
 * value when it already has the expected type, trying tryNumericConversion otherwise, and turning
 * any failure into null.
 */
package com.zentezo.component.itnet.base

import com.zentezo.component.basetool.env.Environments
import com.zentezo.component.itnet.base.ext.fromJsonOrNull
import com.zentezo.component.itnet.base.ext.gson
import com.zentezo.component.itnet.base.utils.LogUtils
import com.zentezo.component.policytower.PolicyAgent
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicReference
import com.zentezo.component.tekiapm.tracer.block.MethodTracer

/**
 * PolicyTower 配置桥接
 *
 * 注册 PolicyAgent 策略监听并将结果缓存在 configMap 中，
 * 未命中时回退到 itnet 组件的环境配置。
 *
 * 类型校验: get<T>() / getDirect<T>() 类型不匹配时尝试数值转换，失败返回 null 而非崩溃
 */
class PolicyTowerBridge(val identity: ITNetIdentity) {
    companion object {
        const val TAG = "PolicyTowerBridge"
    }

    /**
     * Used as a concurrent set: putIfAbsent lets only the first caller per module register with
     * PolicyAgent.
     */
    private val observerMap = ConcurrentHashMap<String, Boolean>()
    /**
     * Holds each module's last successfully parsed policy map; written by observer callbacks and
     * cleared when the environment changes.
     */
    private val configMap = ConcurrentHashMap<String, Map<String, Any?>>()

    /**
     * fillEnvConfig replaces the whole snapshot in one set, so readers never see a half-built map.
     */
    private val envMapRef = AtomicReference<Map<String, Map<String, Any?>>>(emptyMap())

    private val component = Environments.readComponentConfigSync(appContext, "itnet")

    /**
     * The bridge is the main app only when this component appid equals identity.appId; other
     * instances never use the env fallback.
     */
    private var appId: String? = component?.extra?.get("appid")?.toString()
    val isMainApp: Boolean get() = appId == identity.appId

    /**
     * Env fallback is built only for the main app. On each env change the snapshot is rebuilt and
     * cached policies are dropped. observerMap is not cleared, so existing PolicyAgent
     * registrations keep refilling configMap.
     */
    init {
        if (appId == identity.appId) {
            fillEnvConfig(Environments.getEnv(appContext))
            Environments.addEnvChangeCallback {
                fillEnvConfig(it).also {
                    LogUtils.warn(TAG, "[UrlDiag] envChangeCallback: identity=$identity, " +
                        "clearing configMap, keys=${configMap.keys}")
                    configMap.clear()
                }
            }
        }
    }

    /**
     * Runs after the env init block in declaration order and initialises the PolicyAgent for this
     * appId before any register call.
     */
    init {
        LogUtils.debug(TAG, "init appId=${identity.appId}, hostApp=${identity.hostApp}")
        PolicyAgent.get(identity.appId).init(
            appContext,
            identity.hostApp,
            ITNet.CommonProperty.getDeviceId(),
            ITNet.CommonProperty.getChannelID(),
            "6.6.3"
        )
    }

    /**
     * Builds module name -> config for the given env. A sub's non-null extra replaces, not merges,
     * its matching serverConfig. Among several serverEnv entries matching env, the last one wins.
     * Null subs and entries are skipped.
     */
    private fun fillEnvConfig(env: String) {
        val map = mutableMapOf<String, Map<String, Any?>>()
        component?.subComponent?.forEach { sub ->
            if (sub == null) return@forEach
            sub.serverEnv?.forEach { e ->
                if (e == null) return@forEach
                if (e.env != env) return@forEach
                e.serverConfig?.let { map[sub.name] = it.toMap() }
            }
            sub.extra?.let {
                map[sub.name] = it.toMap()
            }
        }
        envMapRef.set(map)
        // dispatchCenter 配置诊断
        val scMap = map["dispatchCenter"]
        LogUtils.warn(TAG, "[UrlDiag] fillEnvConfig done: identity=$identity, env=$env, " +
            "dispatchCenter.keys=${scMap?.keys}, enable=${scMap?.get("enable")}, " +
            "defaultReqResps=${scMap?.get("defaultReqResps")}")
    }

    /**
     * Module "dURLCenter" is read from the "dispatchCenter" env entry; non-main apps always get
     * null.
     */
    @Synchronized
    private fun getEnvConfig(module: String, key: String): Any? {
        if (!isMainApp) return null
        val tmp = if (module == "dURLCenter") "dispatchCenter" else module
        return envMapRef.get()[tmp]?.get(key)
    }

    /**
     * 获取策略值（注册 observer 并读取缓存，未命中时回退到环境配置）
     *
     * @param module 策略模块名 (如 "dURLCenter")
     * @param key    策略键 (如 "urlDiagnoseMode")
     * @return 策略值，均未命中时返回 null
     */

    fun get(module: String, key: String): Any? {
        // Only the first call per module registers, so this lambda is kept only from that call;
        // later calls pass lambdas that are ignored.
        observer(module) {
            if (it == null) configMap.remove(module)
            else configMap[module] = it
        }
        // Any non-null cached value wins, even an empty collection, which then blocks the env
        // fallback. Only a missing or null key falls through.
        val result = configMap[module]?.get(key)
        if (result != null) {
            if (result is Collection<*> && result.isEmpty()) {
                LogUtils.warn(TAG, "[UrlDiag] get() configMap returned empty collection: " +
                    "identity=$identity, module=$module, key=$key, envFallback skipped")
            }
            return result
        }
        val envResult = getEnvConfig(module, key)
        // The diagnostic dump is limited to dURLCenter or defaultReqResps misses and does not
        // change the result.
        if (envResult == null && (module == "dURLCenter" || key == "defaultReqResps")) {
            val cmHasModule = configMap.containsKey(module)
            val cmModuleKeys = configMap[module]?.keys
            val envModuleName = if (module == "dURLCenter") "dispatchCenter" else module
            val envMap = envMapRef.get()
            val emHasModule = envMap.containsKey(envModuleName)
            val emModuleKeys = envMap[envModuleName]?.keys
            LogUtils.warn(TAG, "[UrlDiag] get() returned null: identity=$identity, " +
                "module=$module, key=$key, configMap.has=$cmHasModule, " +
                "configMap.keys=$cmModuleKeys, envMap.has=$emHasModule, " +
                "envMap.keys=$emModuleKeys, appId=$appId"
            )
        }
        return envResult
    }

    /**
     * 按类型读取策略值
     *
     * 通过 get() 读取值，类型不匹配时尝试数值类型转换。
     *
     * @param module 策略模块名 (如 "dURLCenter")
     * @param key 策略键 (如 "urlDiagnoseMode")
     * @return 类型匹配时返回值，否则返回 null
     */
    inline fun <reified T> PolicyTowerBridge.getDirect(module: String, key: String): T? = try {
        // Catching Throwable also turns a failing cast to T into null instead of an exception.
        val value = this.get(module, key)
        when {
            value == null -> null
            value is T -> value
            else -> {
                // 尝试数值类型自动转换
                val converted = tryNumericConversion(value, T::class.java as Class<Any>, module, key)
                if (converted != null) {
                    @Suppress("UNCHECKED_CAST")
                    converted as T
                } else {
                    LogUtils.warn(
                        TAG,
                        "Type mismatch (getDirect): $module.$key expected ${T::class.java.simpleName} but got ${value::class.java.simpleName}"
                    )
                    null
                }
            }
        }
    } catch (e: Throwable) {
        LogUtils.warn(TAG, "getDirect error: $module.$key - ${e.message}")
        null
    }

    fun observer(module: String, observer: (Map<String, Any?>?) -> Unit) {
        // putIfAbsent returns null only for the first caller, giving exactly one registration per
        // module for this bridge.
        if (observerMap.putIfAbsent(module, true) == null) {
            PolicyAgent.get(identity.appId).register(module) { json ->
                LogUtils.warn(TAG, "[UrlDiag] observer callback: identity=$identity, " +
                    "module=$module, rawLen=${json?.length}, raw=${json?.take(200) ?: "null"}")
                // A null or empty payload removes the module, so get() falls back to env config
                // for every key of that module.
                if (json.isNullOrEmpty()) {
                    configMap.remove(module)
                    observer(null)
                } else {
                    val map = gson.fromJsonOrNull<Map<String, Any?>>(json)
                    // A payload that does not parse as a JSON object is treated like a removed
                    // policy rather than keeping the old cache.
                    if (map == null) {
                        configMap.remove(module)
                        observer(null)
                        LogUtils.warn(TAG, "[UrlDiag] observer callback: module=$module, gson parse returned null")
                    } else {
                        // The whole module map is replaced, so keys absent from the new payload
                        // disappear from the cache.
                        configMap[module] = map
                        observer(map)
                        if (module == "dURLCenter") {
                            LogUtils.warn(TAG, "[UrlDiag] observer callback: module=$module, " +
                                "policy.keys=${map.keys}, enable=${map["enable"]}, defaultReqResps=${map["defaultReqResps"]}")
                        } else {
                            LogUtils.warn(TAG, "[UrlDiag] observer callback: module=$module, " +
                                "policy.keys=${map.keys}")
                        }
                    }
                }
            }
        }
    }

    /**
     * 通过 Pair(module, key) 按类型获取策略值
     */
    inline fun <reified T> get(keyPath: Pair<String, String>): T? {
        // Pairs with the rangeTo infix below, for example get<Int>("dURLCenter" rangeTo
        // "urlDiagnoseMode").
        return getDirect<T>(keyPath.first, keyPath.second)
    }
}

/**
 * 从 [ITNet.properties] 中读取 [PolicyTowerBridge] 实例，用于 Host 侧类型安全读取 ITNet 策略；
 * 不存在、类型不符或读取失败时返回 null。
 */
fun ITNet.getPolicyTowerBridge(): PolicyTowerBridge? {
    // The safe cast and runCatching turn a missing entry or an entry of another type into null.
    MethodTracer.i(76471)
    val result = kotlin.runCatching {
        properties["policyTowerBridge"] as? PolicyTowerBridge
    }.getOrNull()
    MethodTracer.o(76471)
    return result
}

inline infix fun String.rangeTo(key: String): Pair<String, String> {
    // Only builds Pair(module, key). It is infix but not operator, so it must be written as "a
    // rangeTo b" and not with "..".
    MethodTracer.i(76468)
    val result = Pair(this, key)
    MethodTracer.o(76468)
    return result
}

/**
 * [T] 为期望类型；若实际类型不是 [T] 则返回 null。
 */
inline fun <reified T : Any> ITNet.policyValue(keyPath: Pair<String, String>): T? {
    // Unlike the (module, key) overload, this one does no numeric conversion: a Double 3.0
    // requested as Int gives null. The unchecked bridge cast is covered by runCatching.
    MethodTracer.i(76469)
    val result = kotlin.runCatching {
        val bridge = properties["policyTowerBridge"]
        bridge?.let { policyBridge ->
            val value = (policyBridge as PolicyTowerBridge).get(keyPath.first, keyPath.second)
            // 类型安全的值提取，type mismatch 时返回 null
            when {
                value == null -> null
                value is T -> value
                else -> {
                    LogUtils.debug(
                        tag = "PolicyTowerBridge",
                        message = "Type mismatch: ${keyPath.first}.${keyPath.second} " +
                                "expected ${T::class.java.simpleName} but got ${value::class.java.simpleName}",
                    )
                    null
                }
            }
        }
    }.getOrNull()
    MethodTracer.o(76469)
    return result
}

/**
 * [T] 为期望类型；若实际类型不是 [T] 则返回 null。
 */
inline fun <reified T : Any> ITNet.policyValue(module: String, key: String): T? {
    // Finds the bridge through getPolicyTowerBridge and adds numeric conversion plus logging of
    // failures; any exception yields null.
    MethodTracer.i(76470)
    val result = kotlin.runCatching {
        val bridge = getPolicyTowerBridge()
        bridge?.let { policyBridge ->
            val value = policyBridge.get(module, key)
            when {
                value == null -> null
                value is T -> value
                else -> {
                    // 尝试类型转换
                    val converted = tryNumericConversion(value, T::class.java, module, key)
                    converted ?: run {
                        LogUtils.warn(
                            tag = "PolicyTowerBridge",
                            message = "Type mismatch (ITNet.policyValue): $module.$key " +
                                    "expected ${T::class.java.simpleName} but got ${value::class.java.simpleName}",
                        )
                        null
                    } as T?
                }
            }
        }
    }.onFailure { e ->
        LogUtils.warn(
            tag = "PolicyTowerBridge",
            message = "policyValue error: $module.$key - ${e.message}",
        )
    }.getOrNull()
    MethodTracer.o(76470)
    return result
}

/**
 * 尝试数值类型转换。
 */
fun <T : Any> tryNumericConversion(
    value: Any,
    targetClass: Class<T>,
    module: String,
    key: String,
): T? {
    // Only Number values convert; strings, booleans, maps and lists return null at once.
    MethodTracer.i(76473)
    // 数值类型转换
    if (value !is Number) {
        MethodTracer.o(76473)
        return null
    }
    val result = try {
        when {
            // Both primitive and boxed classes are checked, since T::class.java may give either
            // form. Conversion follows Kotlin rules: 3.9 to Int gives 3, and Long-to-Int narrowing
            // keeps the low 32 bits. Targets other than these four return null.
            targetClass == Float::class.javaPrimitiveType || targetClass == Float::class.javaObjectType ->
                value.toFloat() as T?
            targetClass == Double::class.javaPrimitiveType || targetClass == Double::class.javaObjectType ->
                value.toDouble() as T?
            targetClass == Int::class.javaPrimitiveType || targetClass == Int::class.javaObjectType ->
                value.toInt() as T?
            targetClass == Long::class.javaPrimitiveType || targetClass == Long::class.javaObjectType ->
                value.toLong() as T?
            else -> null
        }
    } catch (e: Exception) {
        LogUtils.warn(
            tag = "PolicyTowerBridge",
            message = "Numeric conversion failed for $module.$key " +
                    "from ${value::class.java.simpleName} to ${targetClass.simpleName}: ${e.message}",
        )
        null
    }
    MethodTracer.o(76473)
    return result
}

/**
 * Same lookup and numeric conversion as the ITNet overload, but exceptions become null without a
 * log entry.
 */
inline fun <reified T : Any> PolicyTowerBridge.policyValue(module: String, key: String): T? {
    MethodTracer.i(76472)
    val result = runCatching {
        val value = get(module, key)
        when {
            value == null -> null
            value is T -> value
            else -> {
                val converted = tryNumericConversion(value, T::class.java, module, key)
                converted ?: run {
                    LogUtils.warn(
                        tag = "PolicyTowerBridge",
                        message = "Type mismatch (PolicyTowerBridge.policyValue): $module.$key " +
                                "expected ${T::class.java.simpleName} but got ${value::class.java.simpleName}",
                    )
                    null
                } as T?
            }
        }
    }.getOrNull()
    MethodTracer.o(76472)
    return result
}
