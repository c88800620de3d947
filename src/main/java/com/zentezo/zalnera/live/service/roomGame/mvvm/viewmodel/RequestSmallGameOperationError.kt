/*
 * Logs a failed small game operation and converts the ResponseThrowable into an ITResponse for the
 * optional completion. This gives callers the same callback shape as the success path.
 */
package com.zentezo.zalnera.live.service.roomGame.mvvm.viewmodel

import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zentezo.itnet.lthrift.service.ITResponse
import com.zentezo.zalnera.live.service.common.log.LiveRoomLogServiceProvider
import com.zalnera.common.mvvm.v2.helper.ResponseThrowable

@Suppress("NOTHING_TO_INLINE")
internal inline fun requestSmallGameOperationError(
    eventName: String,
    noinline completion: ((ITResponse<String>) -> Unit)?,
    throwable: ResponseThrowable,
) {
    MethodTracer.i(94501)
    LiveRoomLogServiceProvider.miniGame.e("requestSmallGameOperation eventName=${eventName} errcode == ${throwable.errCode},errmsg == ${throwable.errMessage}")
    completion?.invoke(ITResponse<String>().apply {
        this.code = throwable.errCode
        // A null error message becomes an empty string. Nothing is invoked when completion is
        // null.
        this.msg = throwable.errMessage ?: ""
    })
    MethodTracer.o(94501)
}
