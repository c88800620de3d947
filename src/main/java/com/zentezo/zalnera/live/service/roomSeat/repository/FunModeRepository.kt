/*
 * Sends the fun-mode requests for a live room through PBCoTask, and each request starts with the
 * shared head built by PBHelper. The polling call suspends on execute and returns either a built
 * response or null. The team-war result call does not suspend: it returns a Deferred builder for
 * the caller to await. The class holds no state, so the calls are independent of each other.
 */
package com.zentezo.zalnera.live.service.roomSeat.repository

import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.dorvinia.cylavik.common.base.utils.TextUtils
import com.dorvinia.cylavik.itnet.remote.PBCoTask
import com.dorvinia.cylavik.network.PBHelper
import com.dorvinia.cylavik.protocol.LZLiveBusinessPtlbuf
import kotlinx.coroutines.Deferred

/**
 * 欢乐模式玩法相关repository
 */
class FunModeRepository {
    suspend fun fetchRequestLiveFunDataSync(liveId: Long, timeStamp: Long, performanceId: String?):LZLiveBusinessPtlbuf.ResponseLiveFunModePolling?{
        MethodTracer.i(123194)
        val pollingBuilder = LZLiveBusinessPtlbuf.RequestLiveFunModePolling.newBuilder()
        pollingBuilder.setHead(PBHelper.buildHead())
        pollingBuilder.setLiveId(liveId)
        pollingBuilder.setTimeStamp(timeStamp)
        // An empty or null performance id leaves the field unset in the request, so only a
        // non-empty id is sent.
        if (!TextUtils.isEmptyOrNull(performanceId)){
            pollingBuilder.setPerformanceId(performanceId)
        }
        val responseBuilder = LZLiveBusinessPtlbuf.ResponseLiveFunModePolling.newBuilder()
        val funModeTeamWarResultTask = PBCoTask(pollingBuilder,responseBuilder)
        funModeTeamWarResultTask.setOP(4711)
        // The task hands back the typed response builder; a null result passes through as
        // null.
        val polling = funModeTeamWarResultTask.execute()
        MethodTracer.o(123194)
        // The message is built only when a response came back; the caller must handle the null
        // case.
        return polling?.build()
    }


    /**
     * This call returns the Deferred at once instead of suspending, and its request carries only
     * the head and the live id.
     */
    fun requestTeamWarResult(liveId: Long): Deferred<LZLiveBusinessPtlbuf.ResponseLiveFunModeTeamWarResult.Builder> {
        MethodTracer.i(123195)
        val requestBuilder = LZLiveBusinessPtlbuf.RequestLiveFunModeTeamWarResult.newBuilder()
        val response = LZLiveBusinessPtlbuf.ResponseLiveFunModeTeamWarResult.newBuilder()
        requestBuilder.setHead(PBHelper.buildHead())
        requestBuilder.setLiveId(liveId)
        val task = PBCoTask(requestBuilder, response)
        task.setOP(4718)
        val result = PBCoTask.sendAsync(task)
        MethodTracer.o(123195)
        return result
    }



}
