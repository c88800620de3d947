/*
 * Turns a callback-style remote call into a coroutine result: both success and error resume the
 * continuation with Result.success, so callers never catch an exception and must check the
 * ITResponse code.
 */
package com.dordalio.protocol.liveroom.service

import com.zentezo.itnet.lthrift.service.ITException
import com.zentezo.itnet.lthrift.service.ITResponse
import com.zentezo.itnet.lthrift.service.MethodCallback
import com.dordalio.protocol.liveroom.response.ResponseNewOpenLive
import kotlinx.coroutines.CancellableContinuation

/**
 * MethodCallback 实现类
 */
class NewOpenLiveCallback constructor(private val continuation: CancellableContinuation<ITResponse<ResponseNewOpenLive>>) :
    MethodCallback<ITResponse<ResponseNewOpenLive>> {
    override fun onError(e: Exception) {
        val t = ITResponse<ResponseNewOpenLive>()
        // An ITException keeps its own code; any other exception gives -1, and msg may be null.
        t.code = (e as? ITException)?.code ?: -1
        t.msg = e.message
        if (continuation.isActive) {   // 当前协程是否处于活动状态
            continuation.resumeWith(Result.success(t))  // 非阻塞恢复， 回带响应结果, 标志协程执行完毕.
        }
    }

    /**
     * Passes the server response through unchanged.
     */
    override fun onSuccess(result: ITResponse<ResponseNewOpenLive>) {
        if (continuation.isActive) {   // 当前协程是否处于活动状态
            continuation.resumeWith(Result.success(result))  // 非阻塞恢复， 回带响应结果, 标志协程执行完毕.
        }
    }
}
