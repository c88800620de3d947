/*
 * Writes image load failures to DLog under one tag: first the exception itself at error level,
 * then a warning whose formatted metadata carries the url, target, error type and reason.
 * logFailure serves listener callbacks, whose exception may be null, and logThrowable serves
 * exceptions thrown while a load is being started.
 */
package com.zentezo.bizarch.dolphin.commonui.utils.image

import com.zentezo.bizarch.dolphin.base.utils.DLog
import com.zentezo.component.tekiapm.tracer.block.MethodTracer

/**
 * 图片加载相关日志工具。
 */
internal object DolphinImageLoadLogger {
    /**
     * 统一记录加载失败。
     */
    fun logFailure(url: String, target: String, exception: Exception?) {
        MethodTracer.i(65225)
        // With a null exception, both fields fall back to placeholder text and no error-level log
        // is written, so only the warning appears.
        val errorType = exception?.javaClass?.simpleName ?: "Unknown"
        val reason = exception?.message ?: "unknown"
        exception?.let { DLog.e("DolphinImageLoader", it) }
        DLog.w(
            "DolphinImageLoader",
            DLog.format(
                message = "image load failed",
                metadata = mapOf(
                    "url" to url,
                    "target" to target,
                    "errorType" to errorType,
                    "reason" to reason
                )
            )
        )
        MethodTracer.o(65225)
    }

    /**
     * 记录图片加载调用中抛出的异常。
     */
    fun logThrowable(url: String, target: String, throwable: Throwable) {
        MethodTracer.i(65226)
        DLog.e("DolphinImageLoader", throwable)
        DLog.w(
            "DolphinImageLoader",
            DLog.format(
                message = "image load invoke failed",
                metadata = mapOf(
                    "url" to url,
                    "target" to target,
                    "errorType" to throwable.javaClass.simpleName,
                    "reason" to throwable.message
                )
            )
        )
        MethodTracer.o(65226)
    }
}
