/*
 * Turns the remote call's callback into one coroutine resume. Failures are folded into an
 * ITResponse instead of being rethrown to the suspended caller.
 */
package com.dordalio.protocol.interact.service

import com.zentezo.itnet.lthrift.service.ITException
import com.zentezo.itnet.lthrift.service.ITResponse
import com.zentezo.itnet.lthrift.service.MethodCallback
import com.dordalio.protocol.interact.response.ResponseGetGiftBoxRelation
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume

class GetGiftBoxRelationCallback(
	private val continuation: CancellableContinuation<ITResponse<ResponseGetGiftBoxRelation>>
)  : MethodCallback<ITResponse<ResponseGetGiftBoxRelation>> {

	override fun onError(e: Exception) {
		val errorResponse = ITResponse<ResponseGetGiftBoxRelation>().apply {
			// Anything other than an ITException, for example a NullPointerException, gets code
			// -1, and msg stays null when the exception has no message.
			this.code = (e as? ITException)?.code ?: -1
			this.msg = e.message
		}
		if (continuation.isActive) {
			continuation.resume(errorResponse)
		}
	}

	override fun onSuccess(result: ITResponse<ResponseGetGiftBoxRelation>) {
		// Success hands the result over unchanged, under the same isActive guard as errors.
		if (continuation.isActive) {
			continuation.resume(result)
		}
	}

}
