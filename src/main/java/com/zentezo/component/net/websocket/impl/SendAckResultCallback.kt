/*
 * Resumes a suspended ack call with the result it receives, ignoring results that arrive after
 * that call was cancelled or already resumed.
 */
package com.zentezo.component.net.websocket.impl

import kotlin.coroutines.resume
import kotlinx.coroutines.CancellableContinuation

class SendAckResultCallback(private val continuation: CancellableContinuation<Result<ApiResponse>>) : (Result<ApiResponse>) -> Unit {
    override fun invoke(result: Result<ApiResponse>) {
        if (continuation.isActive) {
            continuation.resume(result)
        }
    }
}
