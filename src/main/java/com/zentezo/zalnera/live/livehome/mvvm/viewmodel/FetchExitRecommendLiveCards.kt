/*
 * Forwards the refresh type, live id and location unchanged to the repository and returns its
 * response; because the function is inline, the suspend call runs within the caller's coroutine.
 */
package com.zentezo.zalnera.live.livehome.mvvm.viewmodel

import com.zentezo.itnet.lthrift.service.ITResponse
import com.zentezo.zalnera.live.livehome.mvvm.repository.HomeLiveRoomRepository
import com.dordalio.protocol.home.response.ResponseRecommendLiveCards

/**
 * Requests the recommended live cards shown when leaving a live room.
 */
@Suppress("NOTHING_TO_INLINE")
internal suspend inline fun fetchExitRecommendLiveCards(
    repository: HomeLiveRoomRepository,
    freshType: Int,
    liveId: Long,
    location: Int
): ITResponse<ResponseRecommendLiveCards> {
    return repository.fetchLiveRoomExitRecommendLiveCards(
        freshType,
        liveId,
        location
    )
}
