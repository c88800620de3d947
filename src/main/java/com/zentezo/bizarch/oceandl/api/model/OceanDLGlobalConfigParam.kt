package com.zentezo.bizarch.oceandl.api.model

/**
 * Global configuration parameters.
 *
 * 全局配置参数：
 * - retryCount: 最大重试次数，范围 [0, 20]，默认 3
 * - maxConcurrent: 最大并发数，范围 (0, 20]，默认 3
 * - reconnectInterval: 重连间隔，范围 (0, 60]，默认 8
 * - timeout: 单个任务请求超时时间，范围 (0, 120]，默认 15
 * - enableBackgroundDownload: 是否允许后台下载，默认 true
 * - allowsCellular: 是否允许使用蜂窝网络下载，默认 true
 *
 * 参数校验规则：
 * - 构造时若传入超出范围的值，抛出 IllegalArgumentException
 * - validateXxx 方法将超出范围的值替换为默认值
 */
data class OceanDLGlobalConfigParam(
    val retryCount: Int = DEFAULT_RETRY_COUNT,
    val maxConcurrent: Int = DEFAULT_MAX_CONCURRENT,
    val reconnectInterval: Long = DEFAULT_RECONNECT_INTERVAL,
    val timeout: Long = DEFAULT_TIMEOUT,
    val enableBackgroundDownload: Boolean = true,
    val allowsCellular: Boolean = true
) {
    companion object {
        /**
         * Defaults must stay inside their ranges, or a no-argument constructor call would throw in
         * init.
         */
        const val DEFAULT_RETRY_COUNT = 3
        const val DEFAULT_MAX_CONCURRENT = 3
        const val DEFAULT_RECONNECT_INTERVAL = 8L
        const val DEFAULT_TIMEOUT = 15L

        // 边界值
        private const val MAX_COUNT_BOUNDARY = 20
        /**
         * Timeout and reconnect interval share no bound: timeout allows up to 120, reconnect
         * interval up to 60, both checked by validate helpers and init.
         */
        private const val MAX_TIMEOUT_BOUNDARY = 120L
        private const val MAX_RECONNECT_INTERVAL_BOUNDARY = 60L

        /**
         * Validates retry count: range [0, 20], default if out of range.
         */
        fun validateRetryCount(value: Int): Int =
            if (value in 0..MAX_COUNT_BOUNDARY) value else DEFAULT_RETRY_COUNT

        /**
         * Validates max concurrent: range (0, 20], default if out of range.
         */
        fun validateMaxConcurrent(value: Int): Int =
            if (value in 1..MAX_COUNT_BOUNDARY) value else DEFAULT_MAX_CONCURRENT

        /**
         * Validates timeout: range (0, 120], default if out of range.
         */
        fun validateTimeout(value: Long): Long =
            if (value in 1..MAX_TIMEOUT_BOUNDARY) value else DEFAULT_TIMEOUT

        /**
         * Validates reconnect interval: range (0, 60], default if out of range.
         */
        fun validateReconnectInterval(value: Long): Long =
            if (value in 1..MAX_RECONNECT_INTERVAL_BOUNDARY) value else DEFAULT_RECONNECT_INTERVAL
    }

    /**
     * Construction fails fast, while the validateXxx helpers silently fall back to defaults; e.g.
     * validateTimeout(0) returns 15, but timeout = 0 throws IllegalArgumentException.
     */
    init {
        // Zero retries is allowed, while the other three values must be at least 1.
        require(retryCount in 0..MAX_COUNT_BOUNDARY) { "retryCount must be in range [0, $MAX_COUNT_BOUNDARY]" }
        require(maxConcurrent in 1..MAX_COUNT_BOUNDARY) { "maxConcurrent must be in range (0, $MAX_COUNT_BOUNDARY]" }
        require(reconnectInterval in 1..MAX_RECONNECT_INTERVAL_BOUNDARY) { "reconnectInterval must be in range (0, $MAX_RECONNECT_INTERVAL_BOUNDARY]" }
        require(timeout in 1..MAX_TIMEOUT_BOUNDARY) { "timeout must be in range (0, $MAX_TIMEOUT_BOUNDARY]" }
    }
}
