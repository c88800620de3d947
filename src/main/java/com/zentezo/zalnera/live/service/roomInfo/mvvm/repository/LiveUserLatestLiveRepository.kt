/*
 * Builds a request for a user's latest live, carrying the shared head from PBHelper, the user id,
 * the performance id and the flag, and sends it asynchronously through PBCoTask. The caller
 * receives a Deferred response builder and awaits it itself; nothing here blocks or keeps state
 * between calls.
 */
package com.zentezo.zalnera.live.service.roomInfo.mvvm.repository

import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.dorvinia.cylavik.itnet.remote.PBCoTask
import com.dorvinia.cylavik.network.PBHelper
import com.dorvinia.cylavik.protocol.LZLiveBusinessPtlbuf
import kotlinx.coroutines.Deferred

class LiveUserLatestLiveRepository {
    fun requestUserLatestLive(
        userId: Long,
        performanceId: String,
        rFlag: Int,
    ): Deferred<LZLiveBusinessPtlbuf.ResponseUserLatestLive.Builder> {
        MethodTracer.i(121863)
        val requeestBuilder = LZLiveBusinessPtlbuf.RequestUserLatestLive.newBuilder()
        requeestBuilder.setHead(PBHelper.buildHead())
        requeestBuilder.setUserId(userId)
        requeestBuilder.setPerformanceId(performanceId)
        requeestBuilder.setRFlag(rFlag)
        // The response builder passed alongside the request fixes the type that the returned
        // Deferred yields.
        val task = PBCoTask(
            requeestBuilder,
            LZLiveBusinessPtlbuf.ResponseUserLatestLive.newBuilder()
        )
        // The op code is set on the task before sendAsync, so the task that is sent carries it.
        task.setOP(4613)
        val userLatestLive = PBCoTask.sendAsync(task)
        MethodTracer.o(121863)
        return userLatestLive
    }

}
