/*
 * Resumes a waiting coroutine with the callback's Result as a value, so failures arrive unthrown.
 */
package com.zentezo.component.net.websocket.impl

import kotlinx.coroutines.CancellableContinuation

internal class UnsubscribeTopicCallback(
    private val continuation: CancellableContinuation<Result<ApiResponse>>
) : (Result<ApiResponse>) -> Unit {

    override fun invoke(result: Result<ApiResponse>) {
        // A second resume would throw, so cancelled or resumed continuations are skipped.
        if (this.continuation.isActive) {
            this.continuation.resumeWith(Result.success(result))
        }
    }
}
