/*
 * Builds the similar-live-card request from a fresh common head, the live id and the wanted count.
 * It returns the pending Deferred from sendAsync without waiting for the reply.
 */
package com.zentezo.zalnera.live.service.roomInfo.mvvm.repository

import com.dorvinia.cylavik.itnet.remote.PBCoTask
import com.dorvinia.cylavik.network.PBHelper
import com.dorvinia.cylavik.protocol.LZLiveBusinessPtlbuf
import kotlinx.coroutines.Deferred

class RoomSimilarLiveCardRepository {
    fun requestSimilarLiveCards(liveId: Long, count: Int): Deferred<LZLiveBusinessPtlbuf.ResponseSimilarLiveCard.Builder> {
        return PBCoTask(
            LZLiveBusinessPtlbuf.RequestSimilarLiveCard.newBuilder().apply {
                head = PBHelper.buildHead()
                this.liveId = liveId
                // The count is forwarded as given, with no range check here.
                this.count = count
            },
            LZLiveBusinessPtlbuf.ResponseSimilarLiveCard.newBuilder()

        ).apply { setOP(4608) }
            .sendAsync()
    }

}
