/*
 * Declares the two layers of the player-tools feature: a view model that callers drive and a
 * repository of suspend calls behind it. The view-model methods take no live id, while each
 * repository method takes one, so the view model must supply the current live id when it calls
 * down. Results come back to callers through the lambda parameters, not return values. The
 * repository also pairs a cache read with a cache write, both keyed by live id, for the gift list.
 */
package com.zentezo.zalnera.live.service.roomPlayerTool.mvvm.component

import com.zentezo.itnet.lthrift.service.ITResponse
import com.dordalio.protocol.interact.response.ResponseGetGiftListBySource
import com.dordalio.protocol.interact.response.ResponseGetPlayerWishTask
import com.dordalio.protocol.interact.response.ResponseSetPlayerWishTask
import com.dorvinia.cylavik.common.base.models.bean.LiveGiftProduct

interface PlayerToolsComponent {

    interface IViewModel {
        fun fetchPlayerToolsDetail(targetUserId: Long, source: Int)
        /**
         * block is the completion hook the caller passes in to run after the commit.
         */
        fun commitPlayerToolsDetailInfo(
            charmValue: Int,
            giftId: Long?,
            giftCount: Int?,
            remark: String?,
            block: () -> Unit
        )

        /**
         * findSelectGift receives the gift whose id matches defaultSelectGiftId, and block
         * receives the whole gift list.
         */
        fun fetchPlayerToolsGifts(
            defaultSelectGiftId: Long, findSelectGift: (gift: LiveGiftProduct) -> Unit,
            block: (gifts: List<LiveGiftProduct>) -> Unit
        )
    }

    /**
     * Every network method returns a nullable ITResponse, so callers must handle a missing
     * response.
     */
    interface IRepository {
        suspend fun fetchPlayerToolsDetail(
            targetUserId: Long,
            source: Int,
            liveId: Long
        ): ITResponse<ResponseGetPlayerWishTask>?


        suspend fun commitPlayerToolsDetailInfo(
            charmValue: Int,
            giftId: Long?,
            giftCount: Int?,
            remark: String?,
            liveId: Long
        ): ITResponse<ResponseSetPlayerWishTask>?

        suspend fun fetchPlayerToolsGifts(liveId: Long, source: Int): ITResponse<ResponseGetGiftListBySource>?

        suspend fun fetchPlayerToolsGiftsFormCache(liveId: Long): List<LiveGiftProduct>?

        suspend fun updataPlayerToolsGiftsFormCache(liveId: Long, gifts: List<LiveGiftProduct>)
    }
}
