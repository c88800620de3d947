/*
 * Sends one main data request per call as a coroutine task and returns a Deferred answer builder;
 * op 0x1208 is 4616 in decimal, the op the class comment names.
 */
package com.zentezo.zalnera.live.service.common.mvvm.respository

import com.zalnera.common.mvvm.repository.BaseRespository
import com.dorvinia.cylavik.itnet.remote.PBCoTask
import com.dorvinia.cylavik.network.PBHelper
import com.dorvinia.cylavik.protocol.LZLiveBusinessPtlbuf.RequestLiveMainData
import com.dorvinia.cylavik.protocol.LZLiveBusinessPtlbuf.ResponseLiveMainData
import kotlinx.coroutines.Deferred

/**
 * The live room's main data (op 4616): the host, the room's state and time, the poll interval.
 */
class LiveMainDataRepository : BaseRespository() {

    fun fetchLiveMainData(
        liveId: Long,
        performanceId: String?,
        entryTime: Long,
        flag: Int
    ): Deferred<ResponseLiveMainData.Builder> {
        val request = RequestLiveMainData.newBuilder()
            .setHead(PBHelper.buildHead())
            .setLiveId(liveId)
            .setEntryTime(entryTime)
            .setFlag(flag)
        // A null id leaves the field unset; both calls in the view model pass null, so their
        // requests never carry one.
        performanceId?.let { request.setPerformanceId(it) }
        val task = PBCoTask(request, ResponseLiveMainData.newBuilder())
        task.setOP(0x1208)
        return task.sendAsync()
    }
}
