/*
 * Builds the hot recommend card request from the view model's paging state and passes it to the
 * repository, returning the raw response for callers to handle.
 */
package com.zentezo.zalnera.livebusiness.kotlin.livehome.mvvm.viewmodel

import com.zentezo.itnet.lthrift.service.ITResponse
import com.zentezo.zalnera.live.livehome.mvvm.repository.HomeLiveRoomRepository
import com.dordalio.protocol.home.response.ResponseRecommendLiveCards

private suspend fun fetchHotRecommendCards(
    repository: HomeLiveRoomRepository,
    refreshType: Int,
    viewModel: HomeLiveRoomViewModel,
    mTabId: String,
    filterRooms: List<Long>,
    extraJson: String,
    extScene: Int
): ITResponse<ResponseRecommendLiveCards> {
    // Refresh types 3 and 4 send an empty session id, and every other type reuses the session id
    // stored on the view model.
    val sessionId =
        if (
            refreshType == 3
            || refreshType == 4
        ) ""
        else viewModel.recommendSessionId
    return repository.fetchHotRecommendLiveCards(
        sessionId,
        mTabId,
        refreshType,
        viewModel.recommendPage,
        viewModel.lastRoomId,
        filterRooms,
        extraJson,
        extScene
    )
}
