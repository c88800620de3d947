/*
 * Suspending wrapper that passes exId to HomeLiveRoomRepository.recEnterLive and returns its
 * ITResponse unchanged, with MethodTracer entry and exit calls around the request.
 */
package com.zentezo.zalnera.livebusiness.kotlin.livehome.mvvm.viewmodel

import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zentezo.itnet.lthrift.service.ITResponse
import com.zentezo.zalnera.live.livehome.mvvm.repository.HomeLiveRoomRepository
import com.dordalio.protocol.home.response.ResponseRecEnterLive

/**
 * 请求推荐进入的直播间
 */
internal suspend fun requestRecEnterLive(
    repository: HomeLiveRoomRepository,
    exId: String
): ITResponse<ResponseRecEnterLive> {
    MethodTracer.i(106391)
    val result = repository.recEnterLive(exId)
    MethodTracer.o(106391)
    return result
}
