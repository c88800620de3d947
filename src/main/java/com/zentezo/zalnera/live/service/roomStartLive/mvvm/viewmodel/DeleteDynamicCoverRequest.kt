/*
 * Suspends on the repository's delete call for one uploaded dynamic cover and returns its nullable
 * response unchanged.
 */
package com.zentezo.zalnera.live.service.roomStartLive.mvvm.viewmodel

import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zentezo.itnet.lthrift.service.ITResponse
import com.zentezo.zalnera.livebusiness.kotlin.startlive.mvvm.repository.StartLiveProfileRepository
import com.dordalio.protocol.common.response.ResponseDelUploadFiel
import kotlinx.coroutines.CoroutineScope

internal suspend fun CoroutineScope.deleteDynamicCoverRequest(
    repository: StartLiveProfileRepository,
    uploadId: Long,
): ITResponse<ResponseDelUploadFiel>? {
    MethodTracer.i(16102)
    // There is no try block here, so any exception the repository throws reaches the caller.
    val response = repository.deleteDynamicCover(uploadId)
    MethodTracer.o(16102)
    return response
}
