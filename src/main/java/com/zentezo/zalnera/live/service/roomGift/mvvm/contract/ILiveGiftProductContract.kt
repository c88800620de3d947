/*
 * Declares the gift product contracts: a repository of suspend network calls and a view model that
 * returns the convenient gift result through a callback.
 */
package com.zentezo.zalnera.live.service.roomGift.mvvm.contract

import com.zentezo.itnet.lthrift.service.ITResponse
import com.dordalio.protocol.interact.response.ResponseConvenientGift
import com.dordalio.protocol.interact.response.ResponseGetGiftBoxRelation
import com.dordalio.protocol.interact.response.ResponseGetGiftGroup
import com.dordalio.protocol.interact.response.ResponseGetSpecificGiftCollectSeries
import com.dorvinia.cylavik.common.base.models.bean.LiveGiftProduct

interface ILiveGiftProductContract {

    /**
     * Every return type is nullable here; LiveGiftProductRepository narrows each one to a non-null
     * ITResponse.
     */
    interface ILiveGiftProductRepository {
        //查询合集
        suspend fun getSpecificGiftCollectSeries(
            njId: Long,
            liveId: Long
        ): ITResponse<ResponseGetSpecificGiftCollectSeries>?

        //获取聚合礼物数据
        suspend fun requestConvenientGift(
            liveId: Long
        ): ITResponse<ResponseConvenientGift>?

        //获取礼物面板组
        suspend fun requestGetGiftGroup(
            performanceId: String?,
            groupSource: Int,
            liveId: Long?,
            roomOwnerId: Long?
        ): ITResponse<ResponseGetGiftGroup>?

        //获取礼物盲盒售卖数据
        suspend fun requestGiftBoxRelation(
            giftBoxId: Long
        ): ITResponse<ResponseGetGiftBoxRelation>?
    }

    /**
     * The callback itself may be null, and it gets a product id, a success flag and a product that
     * may be null.
     */
    interface ILiveGiftProductViewModel {
        //获取聚合礼物数据
        fun requestConvenientGift(callback: ((productId: String?, success: Boolean, data: LiveGiftProduct?) -> Unit)?)
    }
}
