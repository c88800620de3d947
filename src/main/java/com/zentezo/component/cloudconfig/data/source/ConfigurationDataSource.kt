/*
 * Contract for fetching configurations from the server with the caller's app, device and
 * per-module version details, for caching the results, and for reading or clearing cached module
 * configurations.
 */
package com.zentezo.component.cloudconfig.data.source

import com.zentezo.component.policytower.data.ConfigResult

/**
 * Where configurations come from: the local cache or the config server.
 */
interface ConfigurationDataSource {

    /**
     * Receives the outcome of a configuration request; either argument may be null.
     */
    interface Callback {
        fun onSuccess(conf: ConfigResult?)

        fun onError(e: Exception?)
    }

    fun requestConfiguration(
        appId: String,
        subAppId: String,
        deviceId: String,
        channel: String,
        appVer: String,
        build: String,
        debug: Boolean,
        configVersionMap: HashMap<String, Int>?,
        callback: Callback
    )

    fun cacheConfiguration(conf: ConfigResult)

    fun clearCache(moduleName: String)

    fun clearCaches()

    fun getConfiguration(moduleName: String?): String?

    fun isFirstTimeRequest(): Boolean
}
