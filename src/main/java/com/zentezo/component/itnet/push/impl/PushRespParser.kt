/*
 * Turns one push-service reply into the result a suspended caller is waiting for. One of the two
 * callback overloads runs when the reply text or an error arrives. Each reports failures through
 * PushRds using the request's context, builds a Result, and passes it to internalResume.
 * internalResume resumes the continuation only while it is still active and then cancels the
 * timeout job.
 */
package com.zentezo.component.itnet.push.impl

import com.google.gson.reflect.TypeToken
import com.zentezo.component.itnet.base.ext.gson
import com.zentezo.component.itnet.base.utils.LogUtils
import com.zentezo.component.itnet.push.impl.bean.PushServiceResponse
import com.zentezo.component.itnet.push.rds.PushRds
import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.Job

/**
 * 推送响应解析器，用于统一处理响应
 */
internal class PushRespParser<T>(
    continuation: CancellableContinuation<Result<PushServiceResponse<T>>>,
    private val timeoutJob: Job,
    private val context: PushRespContext
) {
    private val continuation: CancellableContinuation<Result<PushServiceResponse<T>>> = continuation

    /**
     * Wraps the Result itself in a success, so failures reach the caller as a value rather than as
     * a thrown exception. If the continuation is no longer active, nothing is resumed and the
     * timeout job is not touched.
     */
    private fun internalResume(result: Result<PushServiceResponse<T>>) {
        MethodTracer.i(75658)
        if (continuation.isActive) {
            try {
                // resumeWith can still throw if the continuation was resumed after the isActive
                // check; that case is logged rather than propagated.
                continuation.resumeWith(Result.success(result))
            } catch (ex: Exception) {
                LogUtils.error("PushRespParser", "failed to resume, maybe already resumed", ex)
            }
            // Runs after every resume attempt on an active continuation, so the timeout job stops
            // once the request has an answer.
            timeoutJob.cancel()
        }
        MethodTracer.o(75658)
    }

    /**
     * 响应回调
     */
    fun callback(resp: String) {
        MethodTracer.i(75656)
        // requireNotNull turns a null parse result, such as a JSON literal null, into a failure
        // instead of letting null reach the status check.
        val parseResult = runCatching {
            requireNotNull(
                gson.fromJson<PushServiceResponse<T>>(
                    resp,
                    object : TypeToken<PushServiceResponse<T>>() {}.type
                )
            )
        }
        // There are three outcomes. A parse failure is reported with code -5 and passed on as it
        // is. A parsed reply with a non-zero status is reported with -6 and becomes a
        // PushException.ServiceError. Status 0 is passed on as a success. For example, status 3
        // with msg "busy" yields ServiceError(code = 3, message = "busy").
        var finalResult: Result<PushServiceResponse<T>> = if (parseResult.isFailure) {
            // JSON解析失败
            val errorMsg = "JSON parse failed for ${context.operation}"
            PushRds.reportPushErrorEvent(
                context.appId,
                context.hostApp,
                "PushRespParser.callback",
                "-5",
                errorMsg,
                1,
                context.operation,
                context.url
            )
            parseResult
        } else {
            val result = parseResult.getOrNull()
            if (result == null || result.status != 0) {
                // 单独上报业务错误
                val errorMsg = "Service error for ${context.operation}: status=${result?.status}, msg=${result?.msg}"
                PushRds.reportPushErrorEvent(
                    context.appId,
                    context.hostApp,
                    "PushRespParser.callback",
                    "-6",
                    errorMsg,
                    1,
                    context.operation,
                    context.url
                )
                // The fallbacks -1 and "unknown" apply only when the reply or its msg is null.
                val exception = PushException.ServiceError(
                    code = result?.status ?: -1,
                    message = result?.msg ?: "unknown"
                )

                Result.failure(exception)
            } else {
                parseResult
            }
        }
        internalResume(finalResult)
        MethodTracer.o(75656)
    }

    /**
     * 响应回调
     */
    fun callback(error: Throwable) {
        MethodTracer.i(75657)
        // 单独上报回调错误
        val errorMessage = "Callback error for ${context.operation}: ${error.message}"
        // Errors from the transport are reported with code -7 and passed to the caller unchanged.
        PushRds.reportPushErrorEvent(
            context.appId,
            context.hostApp,
            "PushRespParser.callback",
            "-7",
            errorMessage,
            1,
            context.operation,
            context.url
        )

        internalResume(Result.failure(error ))
        MethodTracer.o(75657)
    }
}
