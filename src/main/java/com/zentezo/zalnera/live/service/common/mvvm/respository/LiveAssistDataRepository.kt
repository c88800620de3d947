/*
 * Sends one assist data request per call as a coroutine task and returns at once with a Deferred
 * that completes with the answer builder; the op 0x1209 is 4617 in decimal.
 */
package com.zentezo.zalnera.live.service.common.mvvm.respository

import com.zalnera.common.mvvm.repository.BaseRespository
import com.dorvinia.cylavik.itnet.remote.PBCoTask
import com.dorvinia.cylavik.network.PBHelper
import com.dorvinia.cylavik.protocol.LZLiveBusinessPtlbuf.RequestLiveAssistData
import com.dorvinia.cylavik.protocol.LZLiveBusinessPtlbuf.ResponseLiveAssistData
import kotlinx.coroutines.Deferred

/**
 * The live room's assist data (op 4617): the listener counts, the program card, the ban mode.
 */
class LiveAssistDataRepository : BaseRespository() {

    fun fetchLiveAssistData(
        liveId: Long,
        performanceId: String?,
        rFlag: Int
    ): Deferred<ResponseLiveAssistData.Builder> {
        val request = RequestLiveAssistData.newBuilder()
            .setHead(PBHelper.buildHead())
            .setLiveId(liveId)
            .setRFlag(rFlag)
        // A null performance id leaves the field unset; the view model passes the id from its last
        // assist answer.
        performanceId?.let { request.setPerformanceId(it) }
        val task = PBCoTask(request, ResponseLiveAssistData.newBuilder())
        task.setOP(0x1209)
        return task.sendAsync()
    }
}
