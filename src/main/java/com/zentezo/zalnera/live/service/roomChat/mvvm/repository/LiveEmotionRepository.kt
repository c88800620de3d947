/*
 * Fetches emotion data for a live room through two independent network calls. Both follow the same
 * steps: build a request with the common PBHelper header, set its one parameter, and pair it in a
 * PBCoTask with a fresh response builder. Each then sets an operation code and starts
 * asynchronously. fetchEmotionList asks by version number, while fetchLiveEmotions asks by
 * performance id. Both return the Deferred unawaited, so the caller chooses when to suspend.
 */
package com.zentezo.zalnera.live.service.roomChat.mvvm.repository

import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zentezo.zalnera.ZalneRaBusiness
import com.dorvinia.cylavik.itnet.remote.PBCoTask
import com.dorvinia.cylavik.network.PBHelper
import com.dorvinia.cylavik.protocol.LZLiveBusinessPtlbuf
import kotlinx.coroutines.Deferred

class LiveEmotionRepository {
    fun fetchEmotionList(version: Int): Deferred<ZalneRaBusiness.ResponseLZPPGetEmotionList.Builder> {
        // MethodTracer.i and MethodTracer.o share the id 12812 and must stay paired around the
        // body, with the exit call placed before the return.
        MethodTracer.i(12812);
        val builder = ZalneRaBusiness.RequestLZPPGetEmotionList.newBuilder()
        builder.setHead(PBHelper.buildHead())
        builder.setVersion(version)
        @Suppress("UNCHECKED_CAST")
        val task = PBCoTask(builder, ZalneRaBusiness.ResponseLZPPGetEmotionList.newBuilder())
        // Operation code 12592 must match the ZalneRaBusiness emotion list response type; it
        // differs from the LZLiveBusinessPtlbuf calls below.
        task.setOP(12592)
        val taskDef = task.sendAsync()
        MethodTracer.o(12812);
        return taskDef
    }

    /**
     * Keyed by performance id instead of version, and sent under code 4625 with the live business
     * request and response types.
     */
    fun fetchLiveEmotions(performanceId: String): Deferred<LZLiveBusinessPtlbuf.ResponseLiveEmotions.Builder> {
        MethodTracer.i(12813);
        val builder = LZLiveBusinessPtlbuf.RequestLiveEmotions.newBuilder()
        builder.setHead(PBHelper.buildHead())
        builder.setPerformanceId(performanceId)
        @Suppress("UNCHECKED_CAST")
        val task = PBCoTask(builder, LZLiveBusinessPtlbuf.ResponseLiveEmotions.newBuilder())
        task.setOP(4625)
        val taskDef = task.sendAsync()
        MethodTracer.o(12813);
        return taskDef
    }
}
