/*
 * Builds a callback that passes each share-info response it receives straight to the given Rx
 * emitter through onNext, with no change and no completion.
 */
package com.zentezo.zalnera.live.service.roomStartLive.mvvm.viewmodel

import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.dorvinia.cylavik.protocol.LZLiveBusinessPtlbuf
import io.reactivex.ObservableEmitter

internal fun liveShareInfoCallback(emitter: ObservableEmitter<LZLiveBusinessPtlbuf.ResponseLiveShareInfo>): (LZLiveBusinessPtlbuf.ResponseLiveShareInfo) -> Unit {
    return {
        MethodTracer.i(16112)
        emitter.onNext(it)
        MethodTracer.o(16112)
    }
}
