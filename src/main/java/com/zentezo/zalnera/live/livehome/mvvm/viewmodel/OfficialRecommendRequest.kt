/*
 * Fetches the official recommendation for exId through the repository and returns that response as
 * is, with a pair of MethodTracer calls placed around the fetch.
 */
package com.zentezo.zalnera.live.livehome.mvvm.viewmodel

import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zentezo.itnet.lthrift.service.ITResponse
import com.zentezo.zalnera.live.livehome.mvvm.repository.HomeLiveRoomRepository
import com.dordalio.protocol.home.response.ResponseOfficialRecommend

internal suspend fun requestOfficialRecommend(
    repository: HomeLiveRoomRepository,
    exId: String
): ITResponse<ResponseOfficialRecommend> {
    MethodTracer.i(9853)
    val response = repository.fetchOfficialRecommend(exId)
    MethodTracer.o(9853)
    return response
}
