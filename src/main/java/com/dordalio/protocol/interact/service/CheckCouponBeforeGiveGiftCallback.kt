/*
 * Bridges an asynchronous remote call to a suspended coroutine. Both success and failure resume
 * the continuation with an ITResponse, so callers check its code rather than catching exceptions.
 */
package com.dordalio.protocol.interact.service

import com.zentezo.itnet.lthrift.service.ITException
import com.zentezo.itnet.lthrift.service.ITResponse
import com.zentezo.itnet.lthrift.service.MethodCallback
import com.dordalio.protocol.interact.response.ResponseCheckCouponBeforeGiveGift
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume

class CheckCouponBeforeGiveGiftCallback(
	private val continuation: CancellableContinuation<ITResponse<ResponseCheckCouponBeforeGiveGift>>
)  : MethodCallback<ITResponse<ResponseCheckCouponBeforeGiveGift>> {

	override fun onError(e: Exception) {
		val errorResponse = ITResponse<ResponseCheckCouponBeforeGiveGift>().apply {
			// An ITException keeps its own code; any other exception, such as an I/O error with
			// message "timeout", becomes code -1 with msg "timeout".
			this.code = (e as? ITException)?.code ?: -1
			this.msg = e.message
		}
		if (continuation.isActive) {
			continuation.resume(errorResponse)
		}
	}

	override fun onSuccess(result: ITResponse<ResponseCheckCouponBeforeGiveGift>) {
		if (continuation.isActive) {
			continuation.resume(result)
		}
	}

}
