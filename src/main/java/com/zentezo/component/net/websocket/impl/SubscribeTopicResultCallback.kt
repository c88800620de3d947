/*
 * Resumes a suspended subscribe call with its result; the isActive check drops results that arrive
 * after cancellation or an earlier resume.
 */
package com.zentezo.component.net.websocket.impl

import kotlin.coroutines.resume
import kotlinx.coroutines.CancellableContinuation

class SubscribeTopicResultCallback(private val continuation: CancellableContinuation<Result<ApiResponse>>) : (Result<ApiResponse>) -> Unit {
    override fun invoke(result: Result<ApiResponse>) {
        if (continuation.isActive) {
            continuation.resume(result)
        }
    }
}
