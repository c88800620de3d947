/*
 * Passes the fresh type, live id and location unchanged to the repository and returns its response
 * without handling any errors.
 */
package com.zentezo.zalnera.livebusiness.kotlin.livehome.mvvm.viewmodel

import com.zentezo.itnet.lthrift.service.ITResponse
import com.zentezo.zalnera.live.livehome.mvvm.repository.HomeLiveRoomRepository
import com.dordalio.protocol.home.response.ResponseRecommendLiveCards

private suspend fun fetchLiveRoomExitRecommendCards(
    repository: HomeLiveRoomRepository,
    freshType: Int,
    liveId: Long,
    location: Int,
): ITResponse<ResponseRecommendLiveCards> = repository.fetchLiveRoomExitRecommendLiveCards(freshType, liveId, location)
