package com.zentezo.bizarch.conch.util

object ConchLogUtil {

    const val NETWORK_LOG_ENABLE = true // 网络日志调试开关

    // 添加全局 Trace ID 存储
    @Volatile
    var globalTraceId: String? = null

    /**
     * 设置全局 Trace ID，将在所有日志前自动添加
     * @param traceId 要设置的 trace ID
     */
    fun setTraceId(traceId: String) {
        globalTraceId = traceId
    }

    /**
     * 清除全局 Trace ID
     */
    fun clearTraceId() {
        globalTraceId = null
    }

    /**
     * 获取添加了前缀的日志消息
     */
    private fun buildMessage(msg: Any?): String {
        // Reads the volatile trace ID once, so a concurrent clear cannot split the prefix.
        return (globalTraceId?.let { "[TraceID:$it] " } ?: "") + msg
    }

    /**
     * Tag添加项目前缀
     */
    private fun addTag(tag: String): String {
        // Any tag already containing "Conch" anywhere is left unchanged.
        return if (!tag.contains("Conch")) "Conch$tag" else tag
    }
}
