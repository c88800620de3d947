/*
 * Wraps any failure in one exception type carrying task, command and error codes, keeping the
 * original throwable as its cause.
 */
package com.zalnera.common.mvvm.v2.helper

import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.dorvinia.cylavik.itnet.remote.TaskException

/**
 * 异常封装，处理
 */
class ResponseThrowable(var taskId: Int, var cmdId: Int, var errCode: Int, var errType: Int,
                        var errMessage: String?,
                        throwable: Throwable)
    : Exception(throwable) {
    companion object {

        fun handlerException(throwable: Throwable): ResponseThrowable {
            MethodTracer.i(47554)
            val ex =
                if (throwable is TaskException) {

                    // A TaskException's own ids, codes and message are copied over unchanged.
                    ResponseThrowable(throwable.taskId, throwable.cmdId,
                        throwable.errCode,
                        throwable.errType,
                        throwable.message,
                        throwable)
                } else {
                    // Any other throwable gets -1 in all four numeric fields and a fixed message;
                    // the real error stays reachable only through the cause.
                    ResponseThrowable(-1, -1, -1, -1, "unknow", throwable)
                }
            MethodTracer.o(47554)
            return ex
        }

        fun handlerException(): ResponseThrowable {
            MethodTracer.i(47555)
            // Takes no input and builds a fixed not-logged-in error with -1 codes, whose cause is
            // a new Throwable carrying the same text.
            val ex = ResponseThrowable(-1, -1, -1, -1, "未登录", Throwable("未登录"))
            MethodTracer.o(47555)
            return ex
        }
    }
}
