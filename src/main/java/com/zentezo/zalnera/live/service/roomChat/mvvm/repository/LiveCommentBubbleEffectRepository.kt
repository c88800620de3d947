/*
 * Requests the comment bubble effects for one performance id. The request carries the common
 * header from PBHelper and is sent as a coroutine task under operation code 4631. The Deferred
 * comes back unawaited, and its builder type is nullable, so callers must handle a null result.
 */
package com.zentezo.zalnera.live.service.roomChat.mvvm.repository

import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.dorvinia.cylavik.itnet.remote.PBCoTask
import com.dorvinia.cylavik.network.PBHelper
import com.dorvinia.cylavik.protocol.LZLiveBusinessPtlbuf
import kotlinx.coroutines.Deferred

class LiveCommentBubbleEffectRepository {
    fun fetchCommentBubbleEffects(performanceId: String): Deferred<LZLiveBusinessPtlbuf.ResponseLiveCommentBubbleEffects.Builder?> {
        MethodTracer.i(12811);
        val builder = LZLiveBusinessPtlbuf.RequestLiveCommentBubbleEffects.newBuilder()
        builder.setHead(PBHelper.buildHead())
        builder.setPerformanceId(performanceId)
        // The suppression covers the generic cast when PBCoTask is built from the request builder
        // and a fresh response builder for the reply.
        @Suppress("UNCHECKED_CAST")
        val task = PBCoTask(builder, LZLiveBusinessPtlbuf.ResponseLiveCommentBubbleEffects.newBuilder())
        task.setOP(4631)
        val taskDef = task.sendAsync()
        MethodTracer.o(12811);
        return taskDef
    }
}
