/*
 * Suspending wrapper that forwards njId to HomeLiveRoomRepository.meetRecAnchor and returns its
 * ITResponse unchanged, with MethodTracer entry and exit calls around the request.
 */
package com.zentezo.zalnera.livebusiness.kotlin.livehome.mvvm.viewmodel

import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zentezo.itnet.lthrift.service.ITResponse
import com.zentezo.zalnera.live.livehome.mvvm.repository.HomeLiveRoomRepository
import com.dordalio.protocol.home.response.ResponseMeetRecAnchor

/**
 * 请求推荐主播
 */
internal suspend fun requestMeetRecAnchor(
    homeLiveRoomRepository: HomeLiveRoomRepository,
    njId: Long
): ITResponse<ResponseMeetRecAnchor> {
    MethodTracer.i(106367)
    val result = homeLiveRoomRepository.meetRecAnchor(njId)
    MethodTracer.o(106367)
    return result
}
