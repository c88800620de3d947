/*
 * Sends gift-related network requests. The four suspend methods build a request object and return
 * the response of one shared GiftServiceClient, with no error handling of their own. The live
 * parcel query goes another way: a protobuf request is sent through PBCoTask, and the caller gets
 * back a Deferred.
 */
package com.zentezo.zalnera.live.service.roomGift.mvvm.respository

import com.zentezo.itnet.lthrift.service.ITResponse
import com.zentezo.zalnera.live.service.roomGift.mvvm.contract.ILiveGiftProductContract
import com.dordalio.protocol.interact.request.RequestConvenientGift
import com.dordalio.protocol.interact.request.RequestGetGiftBoxRelation
import com.dordalio.protocol.interact.request.RequestGetGiftGroup
import com.dordalio.protocol.interact.request.RequestGetSpecificGiftCollectSeries
import com.dordalio.protocol.interact.response.ResponseConvenientGift
import com.dordalio.protocol.interact.response.ResponseGetGiftBoxRelation
import com.dordalio.protocol.interact.response.ResponseGetGiftGroup
import com.dordalio.protocol.interact.response.ResponseGetSpecificGiftCollectSeries
import com.dordalio.protocol.interact.service.GiftServiceClient
import com.zalnera.idl.getIDLConfig
import com.dorvinia.cylavik.itnet.remote.PBCoTask
import com.dorvinia.cylavik.network.PBHelper
import com.dorvinia.cylavik.protocol.LZLiveBusinessPtlbuf
import kotlinx.coroutines.Deferred

class LiveGiftProductRepository : ILiveGiftProductContract.ILiveGiftProductRepository {

    /**
     * Created and configured with getIDLConfig the first time a suspend method needs it;
     * requestLiveParcelItems never touches it.
     */
    private val mGiftService: GiftServiceClient by lazy {
        GiftServiceClient().apply {
            setConfig(getIDLConfig())
        }
    }

    /**
     * 请求直播间包裹
     */
    fun requestLiveParcelItems(performanceId: String): Deferred<LZLiveBusinessPtlbuf.ResponseLiveParcelItems.Builder> {
        val request = LZLiveBusinessPtlbuf.RequestLiveParcelItems.newBuilder().apply {
            // A fresh head is built for each request.
            head = PBHelper.buildHead()
            // The performanceId string goes into the request's liveId field.
            this.liveId = performanceId
        }
        val task = PBCoTask(request, LZLiveBusinessPtlbuf.ResponseLiveParcelItems.newBuilder())
        // Sets the operation code the task is sent with, before the send.
        task.setOP(4784)
        // Returns a Deferred of the response builder; it fails when the task does.
        return task.sendAsync()
    }

    //查询合集
    override suspend fun getSpecificGiftCollectSeries(
        njId: Long,
        liveId: Long
    ): ITResponse<ResponseGetSpecificGiftCollectSeries> {
        // njId and liveId are passed in that order to the request constructor.
        return mGiftService.getSpecificGiftCollectSeries(
            RequestGetSpecificGiftCollectSeries(njId, liveId)
        )
    }

    //获取聚合礼物数据
    override suspend fun requestConvenientGift(liveId: Long): ITResponse<ResponseConvenientGift> {
        return mGiftService.getConvenientGift(
            RequestConvenientGift(liveId)
        )
    }

    //获取礼物面板组
    override suspend fun requestGetGiftGroup(
        performanceId: String?,
        groupSource: Int,
        liveId: Long?,
        roomOwnerId: Long?
    ): ITResponse<ResponseGetGiftGroup> {
        // rFlag is fixed at 1 for every call; the nullable ids are passed as given, and
        // roomOwnerId goes in as njId.
        return mGiftService.getGiftGroup(
            RequestGetGiftGroup(
                performanceId = performanceId,
                rFlag = 1,
                source = groupSource,
                liveId = liveId,
                njId = roomOwnerId
            )
        )
    }

    //获取礼物盲盒售卖数据
    override suspend fun requestGiftBoxRelation(giftBoxId: Long): ITResponse<ResponseGetGiftBoxRelation> {
        // Wraps the single box id in a request and returns the client's response as it is.
        return mGiftService.getGiftBoxRelation(
            RequestGetGiftBoxRelation(
                giftBoxId = giftBoxId
            )
        )
    }
}
