/*
 * Waits out a send's timeout, then, if the reply callback is still registered and the caller is
 * still waiting, removes it, reports error -4 through PushRds and resumes the caller with a
 * PushException.Timeout.
 */
package com.zentezo.component.itnet.push.impl

import com.zentezo.component.itnet.push.impl.bean.PushServiceRequest
import com.zentezo.component.itnet.push.impl.bean.PushServiceResponse
import com.zentezo.component.itnet.push.rds.PushRds
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.delay

internal suspend fun awaitSendMsgTimeout(
    connection: WSConnection,
    timeout: Long,
    request: PushServiceRequest<*>,
    continuation: CancellableContinuation<Result<PushServiceResponse<*>?>>
) {
    delay(timeout)
    // The callback is removed by the request's seq before the check, so an entry that is already
    // gone gives null and skips reporting and resuming; cancelling this coroutine during the delay
    // also skips everything.
    val removedCb = connection.respCallbacks.remove(WSConnection.Seq(request.seq))
    if (continuation.isActive && removedCb != null) {
        val msg =
            "send message timeout for ${(request.service ?: request.type)}"
        val exception = PushException.Timeout(msg)
        PushRds.reportPushErrorEvent(
            connection.appId,
            connection.hostApp,
            "WSConnection.sendMsgAndCallback",
            "-4",
            msg,
            1,
            (request.service ?: request.type),
            connection.url
        )
        // 超时
        with(connection) { continuation.sendMsgAndCallbackInternalResume(Result.failure(exception)) }
    }
}
