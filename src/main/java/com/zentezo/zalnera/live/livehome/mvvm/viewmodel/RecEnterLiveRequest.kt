/*
 * Sends the rec-enter-live request for exId through the repository and returns its response
 * directly, with a pair of MethodTracer calls placed around the call.
 */
package com.zentezo.zalnera.live.livehome.mvvm.viewmodel

import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zentezo.itnet.lthrift.service.ITResponse
import com.zentezo.zalnera.live.livehome.mvvm.repository.HomeLiveRoomRepository
import com.dordalio.protocol.home.response.ResponseRecEnterLive

internal suspend fun requestRecEnterLive(
    repository: HomeLiveRoomRepository,
    exId: String
): ITResponse<ResponseRecEnterLive> {
    MethodTracer.i(9841)
    val response = repository.recEnterLive(exId)
    MethodTracer.o(9841)
    return response
}
