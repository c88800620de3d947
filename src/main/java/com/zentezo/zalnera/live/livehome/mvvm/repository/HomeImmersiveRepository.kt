/*
 * Builds protobuf requests for a live room's assist data, main data and fun-mode polling, and
 * sends each through a PBCoTask under a fixed op code. Every method starts from a fresh head built
 * by PBHelper, sets the live ID and its flags, and adds performanceId only when one is given. Each
 * method is wrapped in MethodTracer.i and MethodTracer.o calls that share one number per method.
 * The non-suspend variants return the pending Deferred without waiting. The Sync variants await
 * that Deferred and return the built message.
 */
package com.zentezo.zalnera.live.livehome.mvvm.repository

import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zalnera.common.mvvm.repository.BaseRespository
import com.dorvinia.cylavik.common.base.utils.TextUtils
import com.dorvinia.cylavik.itnet.remote.PBCoTask
import com.dorvinia.cylavik.network.PBHelper
import com.dorvinia.cylavik.protocol.LZLiveBusinessPtlbuf.RequestLiveAssistData
import com.dorvinia.cylavik.protocol.LZLiveBusinessPtlbuf.RequestLiveFunModePolling
import com.dorvinia.cylavik.protocol.LZLiveBusinessPtlbuf.RequestLiveMainData
import com.dorvinia.cylavik.protocol.LZLiveBusinessPtlbuf.ResponseLiveAssistData
import com.dorvinia.cylavik.protocol.LZLiveBusinessPtlbuf.ResponseLiveFunModePolling
import com.dorvinia.cylavik.protocol.LZLiveBusinessPtlbuf.ResponseLiveMainData
import kotlinx.coroutines.Deferred

class HomeImmersiveRepository : BaseRespository() {

    /**
     * Returns as soon as the request is sent; the caller must await the Deferred and then build or
     * read the response builder.
     */
    fun fetchAssistRemoteLiveData(
        liveId: Long,
        performanceId: String?,
        rFlag: Int
    ): Deferred<ResponseLiveAssistData.Builder?>? {
        MethodTracer.i(9682)
        val request1 = RequestLiveAssistData.newBuilder()
        request1.setHead(PBHelper.buildHead())
        request1.setLiveId(liveId)
        request1.setRFlag(rFlag)
        // Only a null performanceId is skipped here, so an empty string is still set; the fun-mode
        // requests below skip empty strings as well.
        performanceId?.let {
            request1.setPerformanceId(it)
        }

        // The task fills the empty response builder passed here with the server's reply.
        val task = PBCoTask(request1, ResponseLiveAssistData.newBuilder())
        // Uses the same op code as fetchAssistRemoteLiveDataSync, so both methods send the same
        // request.
        task.setOP(0x1209)
        val result = task.sendAsync()

        MethodTracer.o(9682)
        return result
    }

    /**
     * Sends the same request as fetchAssistRemoteLiveData but suspends until the reply arrives;
     * await rethrows any failure of the Deferred to the caller.
     */
    suspend fun fetchAssistRemoteLiveDataSync(
        liveId: Long,
        performanceId: String?,
        rFlag: Int
    ): ResponseLiveAssistData {
        MethodTracer.i(9683)
        val request1 = RequestLiveAssistData.newBuilder()
        request1.setHead(PBHelper.buildHead())
        request1.setLiveId(liveId)
        request1.setRFlag(rFlag)
        performanceId?.let {
            request1.setPerformanceId(it)
        }

        val task = PBCoTask(request1, ResponseLiveAssistData.newBuilder())
        task.setOP(0x1209)

        val result = task.sendAsync().await()

        MethodTracer.o(9683)
        return result.build()
    }


    /**
     * Besides the liveId, flags and performanceId, the main data request also carries entryTime
     * and smallGameId.
     */
    suspend fun fetchMainRemoteLiveDataSync(
        liveId: Long,
        performanceId: String?,
        entryTime: Long,
        flag: Int,
        rFlag: Int,
        smallGameId: Long
    ): ResponseLiveMainData {
        MethodTracer.i(9681)
        val request1 = RequestLiveMainData.newBuilder()
        request1.setHead(PBHelper.buildHead())
        request1.setLiveId(liveId)
        request1.setEntryTime(entryTime)
        request1.setFlag(flag)
        request1.setRFlag(rFlag)
        request1.setSmallGameId(smallGameId)
        performanceId?.let {
            request1.setPerformanceId(it)
        }
        val task = PBCoTask(request1, ResponseLiveMainData.newBuilder())
        // Uses a different op code from the assist-data requests, which matches its different
        // request and response types.
        task.setOP(0x1208)

        val result = task.sendAsync().await()
        MethodTracer.o(9681)
        return result.build()
    }


    /**
     * Unlike the assist-data fetch, the caller cannot choose rFlag here, because it is always set
     * to 1.
     */
    fun fetchRequestLiveFunData(
        liveId: Long,
        timeStamp: Long,
        performanceId: String?
    ): Deferred<ResponseLiveFunModePolling.Builder?>? {
        MethodTracer.i(9684)
        val request1 = RequestLiveFunModePolling.newBuilder()
        request1.setHead(PBHelper.buildHead())
        request1.setLiveId(liveId)
        request1.setTimeStamp(timeStamp)
        // TextUtils.isEmptyOrNull skips both null and empty strings, so performanceId is sent only
        // when it has content.
        if (!TextUtils.isEmptyOrNull(performanceId)) {
            request1.setPerformanceId(performanceId)
        }
        request1.setRFlag(1)
        val task = PBCoTask(request1, ResponseLiveFunModePolling.newBuilder())
        task.setOP(0x1267)
        val result = task.sendAsync()
        MethodTracer.o(9684)
        return result
    }

    /**
     * Sends the same polling request as fetchRequestLiveFunData but awaits the reply and returns
     * the built message.
     */
    suspend fun fetchRequestLiveFunDataSync(
        liveId: Long,
        timeStamp: Long,
        performanceId: String?
    ): ResponseLiveFunModePolling {
        MethodTracer.i(9685)
        val request1 = RequestLiveFunModePolling.newBuilder()
        request1.setHead(PBHelper.buildHead())
        request1.setLiveId(liveId)
        request1.setTimeStamp(timeStamp)
        if (!TextUtils.isEmptyOrNull(performanceId)) {
            request1.setPerformanceId(performanceId)
        }
        request1.setRFlag(1)
        val task = PBCoTask(request1, ResponseLiveFunModePolling.newBuilder())
        task.setOP(0x1267)
        val result = task.sendAsync().await()
        MethodTracer.o(9685)
        return result.build()
    }
}
