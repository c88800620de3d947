/*
 * Success handler for the offline notification request. It only records nested MethodTracer entry
 * and exit calls. The scope and the response builder are accepted but never read.
 */
package com.zentezo.zalnera.live.service.common.mvvm.vm

import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.dorvinia.cylavik.protocol.LZLiveBusinessPtlbuf

import kotlinx.coroutines.CoroutineScope

/**
 * Success handler of the offline notification request; does nothing.
 */
class RequestOfflineNotificationSuccess {
    suspend operator fun invoke(
        scope: CoroutineScope,
        builder: LZLiveBusinessPtlbuf.ResponseLiveMainData.Builder
    ) {
        MethodTracer.i(12289)
        MethodTracer.i(12288)
        MethodTracer.o(12288)
        MethodTracer.o(12289)
    }
}
