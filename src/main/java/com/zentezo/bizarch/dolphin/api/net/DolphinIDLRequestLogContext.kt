package com.zentezo.bizarch.dolphin.api.net

/**
 * Dolphin 请求日志上下文。
 */
internal data class DolphinIDLRequestLogContext(
    val api: String,
    val traceID: String = "",
    val bizID: String? = null,
    val fetchSource: String? = null,
    val suppressFailureLog: Boolean = false,
)
