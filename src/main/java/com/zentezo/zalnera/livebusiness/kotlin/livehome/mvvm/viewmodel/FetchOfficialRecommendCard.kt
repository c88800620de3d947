/*
 * Fetches official recommendation data for the given id by calling the repository directly, so
 * callers receive the unprocessed response.
 */
package com.zentezo.zalnera.livebusiness.kotlin.livehome.mvvm.viewmodel

import com.zentezo.itnet.lthrift.service.ITResponse
import com.zentezo.zalnera.live.livehome.mvvm.repository.HomeLiveRoomRepository
import com.dordalio.protocol.home.response.ResponseOfficialRecommend

internal suspend fun fetchOfficialRecommendCard(
    repository: HomeLiveRoomRepository,
    exId: String
): ITResponse<ResponseOfficialRecommend> = repository.fetchOfficialRecommend(exId)
