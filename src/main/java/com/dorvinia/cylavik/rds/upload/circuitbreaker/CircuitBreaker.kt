package com.dorvinia.cylavik.rds.upload.circuitbreaker

import okhttp3.Response

/**
 * Stops uploads while the rds server keeps failing, and lets them through again once it answers.
 */
interface CircuitBreaker {

    fun initConfig(maxFailures: Int, healthCheckInterval: IntRange, enableCircuitBreaker: Boolean)

    fun isServiceHealthy(): Boolean

    fun onUploadResponse(response: Response?, exception: Throwable?)
}
