/*
 * Suspends on the repository's getLatelyDynamicCover call and returns its nullable response as is,
 * so callers must handle both a null result and any exception it throws.
 */
package com.zentezo.zalnera.live.service.roomStartLive.mvvm.viewmodel

import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zentezo.itnet.lthrift.service.ITResponse
import com.zentezo.zalnera.livebusiness.kotlin.startlive.mvvm.repository.StartLiveProfileRepository
import com.dordalio.protocol.liveroom.response.ResponseLatelyUplaodDynCover
import kotlinx.coroutines.CoroutineScope

internal suspend fun CoroutineScope.latelyDynamicCoverRequest(
    repository: StartLiveProfileRepository
): ITResponse<ResponseLatelyUplaodDynCover>? {
    MethodTracer.i(16119)
    val response = repository.getLatelyDynamicCover()
    MethodTracer.o(16119)
    return response
}
