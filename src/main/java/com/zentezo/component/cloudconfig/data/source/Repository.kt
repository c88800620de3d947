/*
 * Keeps an in-memory map of module name to Configuration that is filled from a local cache and
 * refreshed from a remote source. requestConfiguration loads the local cache into memory only
 * while the map is empty, then asks the remote source for the modules and versions built by
 * genRequestMap. A remote result with rcode 0 is merged, and the whole map is written back
 * locally. getConfiguration answers from memory, or from the local source while memory is empty,
 * and in that case queues the module in willRequestModule so the next request includes it.
 * hasRefreshed records progress with the STATUS_ constants.
 */
package com.zentezo.component.cloudconfig.data.source

import com.zentezo.component.policytower.data.ConfigResult
import com.zentezo.component.policytower.data.Configuration
import com.zentezo.component.cloudconfig.util.logD
import com.zentezo.component.cloudconfig.util.logI
import com.zentezo.component.cloudconfig.util.toJson
import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.atomic.AtomicInteger

class Repository(
    private val remoteDataSource: ConfigurationDataSource,
    private val localDataSource: ConfigurationDataSource
) {


    companion object {
        const val STATUS_NONE = 0
        const val STATUS_REQUESTED = 1
        const val STATUS_SUCCESS = 2
        const val STATUS_FAILED = 3
        /**
         * Shared by every Repository instance because it lives in the companion; names queued here
         * are added to the next request with version 0 and then cleared.
         */
        internal val willRequestModule = CopyOnWriteArrayList<String>()

    }

    /**
     * ConcurrentHashMap rejects null keys and values, which is why entries are null-checked before
     * every insert.
     */
    internal val configMap by lazy {
        ConcurrentHashMap<String, Configuration>()
    }

    /**
     * 是否已经刷新过了
     */
    val hasRefreshed = AtomicInteger(0)

    /**
     * Builds the module-to-version map sent to the remote source. Example: memory {a: version 3,
     * b: null version} and queue [b, c] give {a: 3, b: 0, c: 0}, since b is skipped for its null
     * version and then added from the queue.
     */
    private fun genRequestMap(): HashMap<String, Int> {
        MethodTracer.i(72117)
        // When the local source reports a first request, an empty map is sent and the queue is
        // left untouched.
        if (localDataSource.isFirstTimeRequest()) {
            MethodTracer.o(72117)
            return hashMapOf()
        } else {
            val requestMap = HashMap<String, Int>()
            configMap.entries.forEach {
                // A null version is skipped and that module is left out of the request.
                it.value.version?.let { version ->
                    requestMap[it.key] = version
                }
            }
            willRequestModule.forEach {
                // Only queued names without a version already present get 0, so a known version is
                // never overwritten.
                if (requestMap[it] == null) {
                    requestMap[it] = 0
                }
            }
            // Clearing here means each queued name is sent once; it is not re-queued if the remote
            // request later fails.
            willRequestModule.clear()
            logI("request modules: ${requestMap.keys.joinToString()}")
            MethodTracer.o(72117)
            return requestMap
        }
    }

    /**
     * Applies a remote result to memory. Example: memory {a, b} and response {a with code 0, c}
     * update a's configs and version, mark b with code 2, and add c as received.
     */
    private fun mergeConfiguration(conf: ConfigResult) {
        MethodTracer.i(72118)
        val newConfig = conf.data
        if (newConfig.isNullOrEmpty()) {
            MethodTracer.o(72118)
            return
        }
        logD("merging configuration")

        // Existing modules missing from the response, or returned with a code other than 0, keep
        // their old configs and version.
        configMap.entries.forEach { entry ->
            if (newConfig[entry.key]?.code == 0) {
                entry.value.configs = newConfig[entry.key]?.configs
                entry.value.version = newConfig[entry.key]?.version
                entry.value.code = 0

            } else {
                entry.value.code = 2//网络请求成功
            }
        }

        newConfig.entries.forEach { entry ->
            val key = entry.key
            val value = entry.value
            // New modules are added whatever their code is; existing ones are only changed by the
            // loop above.
            if (key != null && value != null && !configMap.containsKey(key)) {
                configMap[key] = value//添加新项
            }
        }
        MethodTracer.o(72118)
    }

    fun clearCache(moduleName: String?) {
        MethodTracer.i(72120)
        // Null or empty names are ignored, so nothing is removed from either store.
        if (moduleName.isNullOrEmpty()) {
            MethodTracer.o(72120)
            return
        }
        configMap.remove(moduleName)
        localDataSource.clearCache(moduleName)
        MethodTracer.o(72120)
    }

    /**
     * After this the map is empty, so getConfiguration falls back to the local source and the next
     * requestConfiguration reloads the local cache.
     */
    fun clearCaches() {
        MethodTracer.i(72121)
        configMap.clear()
        localDataSource.clearCaches()
        MethodTracer.o(72121)
    }


    fun getConfiguration(moduleName: String): String? {
        MethodTracer.i(72119)
        if (moduleName.isEmpty()) {
            MethodTracer.o(72119)
            return null
        }
        // An empty map means nothing has been loaded yet in this instance, so the else branch
        // reads the local source instead.
        if (configMap.isNotEmpty()) {

            // A missing module gets an empty configuration with version 0, and a snapshot copy of
            // the whole map is cached locally so later reads find it.
            configMap[moduleName] ?: kotlin.run {
                //内存无这个模块的配置，写入一份空配置并缓存到本地
                configMap[moduleName] =
                        Configuration().apply {
                            version = 0
                            configs = hashMapOf()
                            code = 0
                        }
                val result = ConfigResult()
                result.data = HashMap(configMap)
                localDataSource.cacheConfiguration(result)
            }
            val config = configMap[moduleName]?.configs
            val json = config.toJson()
            MethodTracer.o(72119)
            return json
        } else {
            // Queuing the name makes genRequestMap ask the remote source for it with version 0 on
            // the next request.
            willRequestModule.add(moduleName)
            val config = localDataSource.getConfiguration(moduleName)
            MethodTracer.o(72119)
            return config//从未刷新过
        }
    }

    fun requestConfiguration(
        appId: String,
        subAppId: String,
        deviceId: String,
        channel: String,
        appVer: String,
        debug: Boolean,
        callback: (Map<String, Configuration>, Boolean) -> Unit
    ) {
        MethodTracer.i(72116)
        // Set before either source is called, so readers see STATUS_REQUESTED until the remote
        // callback moves it to success or failed.
        hasRefreshed.set(STATUS_REQUESTED)
        // The local cache is read only when memory is empty, so it never overwrites entries
        // already merged from a remote result.
        if (configMap.isEmpty()) {
            //如果没有拉取过，就从本地缓存中去获取,
            localDataSource.requestConfiguration(appId, subAppId, deviceId, channel, appVer, 10302.toString(),debug,null, object : ConfigurationDataSource.Callback {
                override fun onSuccess(conf: ConfigResult?) {
                    MethodTracer.i(72107)
                    conf?.let config@{
                        val newConfig = conf.data ?: return@config
                        newConfig.filter {
                            it.key != null && it.value != null
                        }.forEach { entry ->
                            val key = entry.key
                            val value = entry.value
                            if (key != null && value != null) {
                                // Entries loaded from the local cache are marked with code 2
                                // before insertion.
                                value.code = 2
                                configMap[key] = value//添加新项
                            }
                        }
                        // The second argument true marks a result from the local cache; the
                        // callback is skipped when the cached result or its data is null.
                        callback.invoke(configMap, true)
                    }

                    logI("load configuration from local data source success")
                    MethodTracer.o(72107)
                }

                override fun onError(e: Exception?) {
                    MethodTracer.i(72108)
                    logI("load configuration from local error = ${e?.message}")
                    MethodTracer.o(72108)
                }
            }
            )
        }
        // genRequestMap is evaluated here, so the queue is cleared before the remote call starts.
        remoteDataSource.requestConfiguration(appId, subAppId, deviceId,channel, appVer, 10302.toString(), debug,genRequestMap(), object : ConfigurationDataSource.Callback {
            override fun onSuccess(conf: ConfigResult?) {
                MethodTracer.i(72113)
                logI("load configuration from remote success, rcode = ${conf?.rcode}")
                // Set on every successful response, even when rcode is not 0 and nothing is
                // merged.
                hasRefreshed.set(STATUS_SUCCESS)
                val rcode = conf?.rcode

                if (conf != null && rcode == 0) {
                    mergeConfiguration(conf)
                    // The cached result is replaced by a copy of the merged map, so the local
                    // cache holds every module, not just those in the response.
                    conf.data = HashMap(configMap)
                    localDataSource.cacheConfiguration(conf)
                }
                // Invoked with false for every remote success, including a non-zero rcode where
                // memory is unchanged.
                callback.invoke(configMap, false)
                MethodTracer.o(72113)
            }

            override fun onError(e: Exception?) {
                MethodTracer.i(72114)
                // On remote failure the callback is not invoked; memory and the local cache stay
                // as they were.
                hasRefreshed.set(STATUS_FAILED)
                logI("load configuration from remote error = ${e?.message}")
                MethodTracer.o(72114)
            }
        })
        MethodTracer.o(72116)
    }


}
