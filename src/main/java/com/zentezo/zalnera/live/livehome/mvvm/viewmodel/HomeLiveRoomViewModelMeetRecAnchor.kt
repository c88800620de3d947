/*
 * Suspending wrapper that calls repository.meetRecAnchor with njId and returns its ITResponse as
 * it is. It does no error handling and no dispatcher switch of its own.
 */
package com.zentezo.zalnera.live.livehome.mvvm.viewmodel

import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zentezo.itnet.lthrift.service.ITResponse
import com.zentezo.zalnera.live.livehome.mvvm.repository.HomeLiveRoomRepository
import com.dordalio.protocol.home.response.ResponseMeetRecAnchor
import kotlinx.coroutines.CoroutineScope

suspend fun CoroutineScope.fetchMeetRecAnchor(
    repository: HomeLiveRoomRepository,
    njId: Long
): ITResponse<ResponseMeetRecAnchor> {
    MethodTracer.i(9820)
    val result = repository.meetRecAnchor(njId)
    MethodTracer.o(9820)
    return result
}
