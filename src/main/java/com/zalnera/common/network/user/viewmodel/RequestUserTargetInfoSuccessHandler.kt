package com.zalnera.common.network.user.viewmodel

import com.zentezo.zalnera.ZalneRaBusiness.ResponsePPUserTargetInfo
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Success handler for the target info request; the callback sees every response, including ones
 * whose rcode is non-zero.
 */
internal class RequestUserTargetInfoSuccessHandler(
    private val callback: ((ResponsePPUserTargetInfo?) -> Unit)?,
    private val model: CommonUserInfoViewModel,
) : suspend (CoroutineScope, ResponsePPUserTargetInfo.Builder) -> Unit {
    override suspend fun invoke(
        scope: CoroutineScope,
        builder: ResponsePPUserTargetInfo.Builder,
    ) {
        callback?.invoke(builder.build())
        // Only successful responses are stored locally, on a separate dispatcher
        if (builder.hasRcode() && builder.rcode == 0) {
            // Only responses that carry rcode 0 are saved locally, and the save runs off the
            // caller's dispatcher.
            withContext(Dispatchers.b()) {
                model.doLocalUserTargetInfo(builder)
            }
        }
    }
}
