/*
 * Builds protobuf requests for a live room's fun mode and runs each through a PBCoTask tagged with
 * an op code. Every request gets a head from PBHelper.buildHead() and the live id. The polling and
 * switch calls suspend on execute() and return the built response, or null when execute() yields
 * null. The team-war call returns the unawaited result of sendAsync(). MethodTracer.i/o pairs with
 * matching ids bracket the traced bodies.
 */
package com.zentezo.zalnera.live.service.roomSeat.mvvm.repository

import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.dorvinia.cylavik.common.base.utils.TextUtils
import com.dorvinia.cylavik.itnet.remote.PBCoTask
import com.dorvinia.cylavik.network.PBHelper
import com.dorvinia.cylavik.protocol.LZLiveBusinessPtlbuf
import com.zentezo.zalnera.live.service.common.bean.ITLiveOp

class FunModeRepository {

    suspend fun fetchRequestLiveFunDataSync(
        liveId: Long,
        timeStamp: Long,
        performanceId: String?
    ): LZLiveBusinessPtlbuf.ResponseLiveFunModePolling? {
        MethodTracer.i(15752)
        val request = LZLiveBusinessPtlbuf.RequestLiveFunModePolling.newBuilder().apply {
            setHead(PBHelper.buildHead())
            setLiveId(liveId)
            setTimeStamp(timeStamp)
            // performanceId is sent only when it is neither null nor empty; otherwise the field
            // stays unset in the request.
            if (!TextUtils.isEmptyOrNull(performanceId)) {
                setPerformanceId(performanceId)
            }
        }
        val task = PBCoTask(request, LZLiveBusinessPtlbuf.ResponseLiveFunModePolling.newBuilder())
        task.setOP(4711)
        val response = task.execute()

        MethodTracer.o(15752)
        // The safe call turns a null execute() result into a null return instead of a built
        // response.
        return response?.build()
    }

    /**
     * Turns the room's fun mode of [funModeType] on (operation 1) or off (operation 2); null when
     * the call failed.
     */
    suspend fun requestFunModeSwitch(
        liveId: Long,
        funModeType: Int,
        operation: Int
    ): LZLiveBusinessPtlbuf.ResponseLiveFunModeSwitch? {
        val request = LZLiveBusinessPtlbuf.RequestLiveFunModeSwitch.newBuilder().apply {
            setHead(PBHelper.buildHead())
            setLiveId(liveId)
            setFunModeType(funModeType)
            setOperation(operation)
        }
        val task = PBCoTask(request, LZLiveBusinessPtlbuf.ResponseLiveFunModeSwitch.newBuilder())
        // The op code comes from the ITLiveOp constant here, while the other two calls use numeric
        // literals.
        task.setOP(ITLiveOp.REQUEST_LIVE_FUN_MODE_SWITCH)
        return task.execute()?.build()
    }

    /**
     * Returns the deferred from sendAsync() without awaiting it; the caller decides when to
     * await.
     */
    fun fetchTeamWarResult(liveId: Long) = run {
        MethodTracer.i(15753)
        val request = LZLiveBusinessPtlbuf.RequestLiveFunModeTeamWarResult.newBuilder().apply {
            setHead(PBHelper.buildHead())
            setLiveId(liveId)
        }
        val task = PBCoTask(request, LZLiveBusinessPtlbuf.ResponseLiveFunModeTeamWarResult.newBuilder())
        task.setOP(4718)
        val deferred = task.sendAsync()
        MethodTracer.o(15753)
        deferred
    }
}
