/*
 * Builds a no-argument callback that, on each call, emits a share-info response carrying only
 * rcode 1 to the given Rx emitter, without completing the stream.
 */
package com.zentezo.zalnera.live.service.roomStartLive.mvvm.viewmodel

import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.dorvinia.cylavik.protocol.LZLiveBusinessPtlbuf
import io.reactivex.ObservableEmitter

internal fun emptyLiveShareInfoCallback(emitter: ObservableEmitter<LZLiveBusinessPtlbuf.ResponseLiveShareInfo>): () -> Unit {
    return {
        MethodTracer.i(16114)
        emitter.onNext(
            LZLiveBusinessPtlbuf.ResponseLiveShareInfo.newBuilder().setRcode(1).build()
        )
        MethodTracer.o(16114)
    }
}
