/*
 * Sends a protobuf mic-operation request for a live room. It builds the request with a standard
 * head, the live id and the operate code, and pairs it with an empty response builder. It then
 * sends the pair as a PBCoTask and returns a Deferred that yields the filled response builder.
 */
package com.zentezo.zalnera.live.service.roomPk.repository

import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zentezo.zalnera.ZalneRaBusiness
import com.dorvinia.cylavik.itnet.remote.PBCoTask
import com.dorvinia.cylavik.network.PBHelper
import kotlinx.coroutines.Deferred

class LiveCrossRoomPKRepository {

    fun requestPKMicOperation(liveId: Long, operate: Int): Deferred<ZalneRaBusiness.ResponsePPPKMicOperation.Builder> {
        MethodTracer.i(15174)
        val request = ZalneRaBusiness.RequestPPPKMicOperation.newBuilder().apply {
            setHead(PBHelper.buildHead())
            setLiveId(liveId)
            setOperate(operate)
        }
        val response = ZalneRaBusiness.ResponsePPPKMicOperation.newBuilder()
        return PBCoTask(request, response).apply {
            // setOP sits in apply so the op code is set before sendAsync dispatches the task.
            setOP(12363)
        }.sendAsync().also {
            MethodTracer.o(15174)
        }
    }
}
