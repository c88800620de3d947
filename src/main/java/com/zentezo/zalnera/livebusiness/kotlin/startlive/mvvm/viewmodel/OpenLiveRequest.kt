/*
 * Suspending wrapper that passes the cover image, title, announcement, live mode id, optional
 * dynamic upload id and brand unchanged to the repository's openLive, and returns its nullable
 * response.
 */
package com.zentezo.zalnera.livebusiness.kotlin.startlive.mvvm.viewmodel

import com.zentezo.itnet.lthrift.service.ITResponse
import com.zentezo.zalnera.livebusiness.kotlin.startlive.mvvm.repository.StartLiveProfileRepository
import com.dordalio.protocol.liveroom.response.ResponseNewOpenLive

private suspend fun openLiveRequest(
    repository: StartLiveProfileRepository,
    image: ByteArray,
    title: String,
    announcement: String,
    liveModeId: Int,
    dynamicUploadId: Long?,
    brand: String,
): ITResponse<ResponseNewOpenLive>? {
    return repository.openLive(
        image,
        title,
        announcement,
        liveModeId,
        dynamicUploadId,
        brand
    )
}
