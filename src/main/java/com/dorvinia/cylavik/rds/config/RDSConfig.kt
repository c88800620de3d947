package com.dorvinia.cylavik.rds.config

import com.dorvinia.cylavik.rds.protocal.RDSData
import com.dorvinia.cylavik.rds.util.gson

/**
 * Settings of the rds agent: where logs are kept and for how long, how files are cut and
 * uploaded, and the circuit breaker. Sizes are in bytes, intervals in ms, ranges in seconds.
 * Remote config (cloud config "rds") may override the mutable ones at init.
 */
class RDSConfig private constructor(builder: Builder) {

    /** Where the log files live (null: the app's external files dir "rds2"). */
    var path: String? = builder.dataSavePath

    /** Working folder of the log writer (null: per-process folder in the cache dir). */
    var cachePath: String? = builder.cachePath

    /** Rds server; blank takes the env component config or the default. */
    var host: String = builder.host

    var saveDay: Int = builder.saveDay
    var maxCacheSize: Long = builder.maxCacheSize
    var cutSize: Long = builder.cutSize
    var maxSaveNum: Int = builder.maxSaveNum
    var fixSaveNum: Int = builder.fixSaveNum

    /** Interval of the timed cut in the foreground / background (ms). */
    var sliceUploadInterval: Long = builder.sliceUploadInterval
    var backgroundInterval: Long = builder.backgroundInterval

    /** Random delay before the first upload of files found at start (s). */
    var uploadDelay: IntRange = builder.uploadDelay

    var singleRetryTime: Int = builder.singleRetryTime
    var totalRetryTime: Int = builder.totalRetryTime
    var deleteAfterUpload: Boolean? = builder.deleteAfterUpload

    var encryptKey16: String = builder.encryptKey16
    var encryptIv16: String = builder.encryptIv16

    var enableCircuitBreaker: Boolean = true
    var circuitBreakerMaxFailures: Int = DEFAULT_CIRCUIT_BREAKER_MAX_FAILURES
    var circuitBreakerHealthCheckInterval: IntRange = DEFAULT_CIRCUIT_BREAKER_HEALTH_CHECK_INTERVAL

    var bodySerializer: Serializer = builder.bodySerializer

    /**
     * Turns one event into the line written to the log file.
     */
    fun interface Serializer {
        fun serialize(data: RDSData): String
    }

    class Builder {
        internal var dataSavePath: String? = null
        internal var cachePath: String? = null
        internal var host: String = ""
        internal var saveDay: Int = 7
        internal var maxCacheSize: Long = 50L * 1024 * 1024
        internal var cutSize: Long = 100L * 1024
        internal var maxSaveNum: Int = 200
        internal var fixSaveNum: Int = 100
        internal var sliceUploadInterval: Long = 60_000L
        internal var backgroundInterval: Long = 5 * 60_000L
        internal var uploadDelay: IntRange = 3..10
        internal var singleRetryTime: Int = 3
        internal var totalRetryTime: Int = 10
        internal var deleteAfterUpload: Boolean? = true
        internal var encryptKey16: String = "rds0key0rds0key0"
        internal var encryptIv16: String = "rds0iv00rds0iv00"
        internal var bodySerializer: Serializer = Serializer { gson.toJson(it) }

        fun setDataSavePath(path: String?) = apply { dataSavePath = path }
        fun setCachePath(path: String?) = apply { cachePath = path }
        fun setHost(host: String?) = apply { this.host = host ?: "" }
        fun setSaveDay(days: Int) = apply { saveDay = days }
        fun setMaxCacheSize(size: Long) = apply { if (size > 0) maxCacheSize = size }
        fun setCutSize(size: Long) = apply { if (size > 0) cutSize = size }
        fun setEncryptKey(key16: String, iv16: String) = apply {
            encryptKey16 = key16
            encryptIv16 = iv16
        }
        fun setBodySerializer(serializer: Serializer) = apply { bodySerializer = serializer }
        fun build(): RDSConfig = RDSConfig(this)
    }

    companion object {
        const val DEFAULT_CIRCUIT_BREAKER_MAX_FAILURES = 8
        val DEFAULT_CIRCUIT_BREAKER_HEALTH_CHECK_INTERVAL: IntRange = 60..300
    }
}
