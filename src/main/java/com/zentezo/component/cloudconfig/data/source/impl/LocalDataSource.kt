/*
 * Stores the last ConfigResult as JSON in MMKV under a single key. An in-memory copy set by
 * cacheConfiguration takes priority, and otherwise reads fall back to the stored JSON, parsed
 * lazily on first use. requestConfiguration serves this local result only once per instance. It
 * reports onSuccess with the cached result, or onError(null) when nothing is stored.
 * getConfiguration answers per-module reads with the module's configs as JSON, or "" when nothing
 * is available.
 */
package com.zentezo.component.cloudconfig.data.source.impl

import android.content.Context
import com.zentezo.component.cloudconfig.data.CONFIG_CODE_CHANGE
import com.zentezo.component.policytower.data.ConfigResult
import com.zentezo.component.policytower.data.Configuration
import com.zentezo.component.cloudconfig.data.source.ConfigurationDataSource
import com.zentezo.component.cloudconfig.util.fromJson
import com.zentezo.component.cloudconfig.util.logE
import com.zentezo.component.cloudconfig.util.toJson
import com.zentezo.component.mmkv.MmkvSharedPreferences
import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.tencent.mmkv.MMKV
import java.util.concurrent.atomic.AtomicBoolean

/**
 * The whole ConfigResult is stored as one JSON string under this key.
 */
private const val KEY_COMP_CONFIG = "component_config"

internal class LocalDataSource(context: Context) : ConfigurationDataSource {
    /**
     * Set by cacheConfiguration and reset by clearCaches; while it is null, reads use the lazily
     * parsed cache.
     */
    private var localConfigResult: ConfigResult? = null
    private val mmkv: MMKV = MmkvSharedPreferences.getSharedPreferences(context)
    /**
     * Lets only the first requestConfiguration call touch local data, even with concurrent
     * callers.
     */
    private val hasRequestLocal: AtomicBoolean = AtomicBoolean(false)

    /**
     * MMKV is read and parsed on first access only; later accesses return the same object, or
     * null.
     */
    private val cacheConfigDelegate: Lazy<ConfigResult?> = lazy {
        MethodTracer.i(72274)
        val cache = getCachedConfig()
        MethodTracer.o(72274)
        cache
    }

    private fun getCacheConfig(): ConfigResult? {
        MethodTracer.i(72276)
        val config = cacheConfigDelegate.value
        MethodTracer.o(72276)
        return config
    }

    /**
     * A missing or empty string gives null; a parse failure is logged and also gives null.
     */
    private fun getCachedConfig(): ConfigResult? {
        MethodTracer.i(72284)
        val cache = mmkv.getString(KEY_COMP_CONFIG, "")
        if (!cache.isNullOrEmpty()) {
            try {
                val result: ConfigResult? = cache.fromJson()
                MethodTracer.o(72284)
                return result
            } catch (e: Exception) {
                logE(e)
            }
        }
        MethodTracer.o(72284)
        return null
    }

    private fun getLocalConfigResult(): ConfigResult? {
        MethodTracer.i(72277)
        val result = localConfigResult ?: getCacheConfig()
        MethodTracer.o(72277)
        return result
    }

    override fun cacheConfiguration(conf: ConfigResult) {
        MethodTracer.i(72280)
        localConfigResult = conf
        mmkv.putString(KEY_COMP_CONFIG, conf.toJson()).apply()
        MethodTracer.o(72280)
    }

    /**
     * The module is removed from a HashMap copy, which is assigned back and persisted, so the old
     * map object is left untouched. Nothing happens when there is no result, no data or no such
     * module.
     */
    override fun clearCache(moduleName: String) {
        MethodTracer.i(72282)
        getLocalConfigResult()?.let {
            it.data?.let { map ->
                if (map.containsKey(moduleName)) {
                    val copyMap = HashMap<String, Configuration?>(map)
                    copyMap.remove(moduleName)
                    it.data = copyMap
                    mmkv.putString(KEY_COMP_CONFIG, it.toJson()).apply()
                }
            }
        }
        MethodTracer.o(72282)
    }

    override fun clearCaches() {
        MethodTracer.i(72281)
        localConfigResult = null
        mmkv.remove(KEY_COMP_CONFIG).apply()
        MethodTracer.o(72281)
    }

    /**
     * Returns "" for an empty name, no stored result or no data map. For a module not in the data,
     * a placeholder with version 0, empty configs and code CONFIG_CODE_CHANGE is put into the
     * local copy, so the JSON of an empty map is returned. The current result is then written back
     * through cacheConfiguration.
     */
    override fun getConfiguration(moduleName: String?): String? {
        MethodTracer.i(72279)
        return if (moduleName.isNullOrEmpty()) {
            MethodTracer.o(72279)
            ""
        } else {
            val config = getLocalConfigResult()
            if (config == null) {
                MethodTracer.o(72279)
                ""
            } else {
                val confMap = getLocalConfigResult()?.data?.let { HashMap(it) }
                if (confMap == null) {
                    MethodTracer.o(72279)
                    ""
                } else {
                    if (!confMap.containsKey(moduleName)) {
                        confMap.put(moduleName, Configuration().apply {
                            version = 0
                            configs = HashMap()
                            code = CONFIG_CODE_CHANGE
                        })
                        cacheConfiguration(config)
                    }
                    val module = confMap[moduleName]
                    module?.configs.toJson().also {
                        MethodTracer.o(72279)
                    }
                }
            }
        }
    }

    /**
     * Looks only at MMKV, not the in-memory copy: true until something has been stored under the
     * key.
     */
    override fun isFirstTimeRequest(): Boolean {
        MethodTracer.i(72283)
        val cache = mmkv.getString(KEY_COMP_CONFIG, "")
        val result = cache.isNullOrEmpty()
        MethodTracer.o(72283)
        return result
    }

    /**
     * Only the first call does anything; later calls return without invoking the callback. The
     * request parameters are ignored.
     */
    override fun requestConfiguration(
        appId: String,
        subAppId: String,
        deviceId: String,
        channel: String,
        appVer: String,
        build: String,
        debug: Boolean,
        configVersionMap: HashMap<String, Int>?,
        callback: ConfigurationDataSource.Callback
    ) {
        MethodTracer.i(72278)
        if (hasRequestLocal.compareAndSet(false, true)) { // 只加载一次本地缓存
            val result = getLocalConfigResult()
            if (result != null) {
                callback.onSuccess(result)
                MethodTracer.o(72278)
                return
            } else {
                callback.onError(null)
            }
        }
        MethodTracer.o(72278)
    }
}
