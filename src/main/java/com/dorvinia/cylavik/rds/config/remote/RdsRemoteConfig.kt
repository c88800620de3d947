package com.dorvinia.cylavik.rds.config.remote

/**
 * The "rds" cloud config; each field present overrides the local setting.
 */
data class RdsRemoteConfig(
    val saveDay: Int? = null,
    val maxCacheSize: Long? = null,
    val cutSize: Long? = null,
    val backgroundInterval: Long? = null,
    val uploadDelayMin: Int? = null,
    val uploadDelayMax: Int? = null,
    val circuitBreakerIntervalMin: Int? = null,
    val circuitBreakerIntervalMax: Int? = null,
    val circuitBreakerMaxFailures: Int? = null,
    val enableCircuitBreaker: Boolean? = null
)
