/*
 * Runs postMatchOperateResult on Dispatchers.IO with the given response, title and cateId. When
 * posting completes, it returns to the caller's coroutine context.
 */
package com.zentezo.zalnera.live.livehome.mvvm.viewmodel

import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zentezo.zalnera.ZalneRaBusiness
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun CoroutineScope.matchOperateOnDispatcher(
    viewModel: HomeLiveRoomViewModel,
    responseBuilder: ZalneRaBusiness.ResponsePPCateMatchOperate.Builder,
    title: String,
    cateId: String,
) {
    MethodTracer.i(9831)
    // Posting runs on the IO dispatcher; this call suspends until it finishes.
    withContext(Dispatchers.IO) {
        // The withContext block has a CoroutineScope receiver, and that receiver lets this
        // extension function be called inside it.
        postMatchOperateResult(
            viewModel,
            responseBuilder,
            title,
            cateId
        )
    }
    MethodTracer.o(9831)
}
