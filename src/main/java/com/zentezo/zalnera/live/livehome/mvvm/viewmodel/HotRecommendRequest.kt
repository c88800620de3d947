/*
 * Sends the hot-recommend live-card request through the repository, taking paging state
 * (performanceId, timeStamp, lastLiveId) from the view model, and returns the repository's
 * response unchanged.
 */
package com.zentezo.zalnera.live.livehome.mvvm.viewmodel

import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zentezo.itnet.lthrift.service.ITResponse
import com.zentezo.zalnera.live.livehome.mvvm.repository.HomeLiveRoomRepository
import com.dordalio.protocol.home.response.ResponseRecommendLiveCards

internal suspend fun requestHotRecommend(
    repository: HomeLiveRoomRepository,
    refreshType: Int,
    viewModel: HomeLiveRoomViewModel,
    mTabId: String,
    filterRooms: List<Long>,
    extraJson: String,
    extScene: Int
): ITResponse<ResponseRecommendLiveCards> {
    MethodTracer.i(9867)
    // Refresh types 3 and 4 send an empty performance id; any other type, e.g. 1 or 2, reuses
    // viewModel.performanceId.
    val currentPerformanceId = if (refreshType == 3 || refreshType == 4) "" else viewModel.performanceId
    val response = repository.fetchHotRecommendLiveCards(
        currentPerformanceId,
        mTabId,
        refreshType,
        viewModel.timeStamp,
        viewModel.lastLiveId,
        filterRooms,
        extraJson,
        extScene
    )
    MethodTracer.o(9867)
    return response
}
