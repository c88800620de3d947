/*
 * Wraps two remote service clients in suspend functions. Each method packs its arguments into a
 * protocol request object and returns the client's ITResponse unchanged; this class adds no
 * caching, retry or error handling. The entrance, list, song sheet and order calls go through the
 * play-way client, and the small-game auth check goes through the room game client. Both clients
 * are built lazily with the shared IDL config, so the methods can be called in any order.
 */
package com.dorvinia.cylavik.livebusiness.interactiveplay.mvvm.repository

import com.zentezo.itnet.lthrift.service.ITResponse
import com.dordalio.protocol.interact.model.InteractReqOrder
import com.dordalio.protocol.interact.request.RequestInteractOrder
import com.dordalio.protocol.interact.request.RequestInteractPlayWayEntrance
import com.dordalio.protocol.interact.request.RequestInteractPlayWayList
import com.dordalio.protocol.interact.request.RequestInteractSongSheet
import com.dordalio.protocol.interact.request.RequestSmallGameAuthCheck
import com.dordalio.protocol.interact.response.ResponseInteractOrder
import com.dordalio.protocol.interact.response.ResponseInteractPlayWayEntrance
import com.dordalio.protocol.interact.response.ResponseInteractPlayWayList
import com.dordalio.protocol.interact.response.ResponseInteractSongSheet
import com.dordalio.protocol.interact.response.ResponseSmallGameAuthCheck
import com.dordalio.protocol.interact.service.InteractPlayWayServiceClient
import com.dordalio.protocol.interact.service.RoomGameServiceClient
import com.zalnera.idl.getIDLConfig

class LiveInteractivePlayRepository {

    /**
     * Built on first use by any of the four play-way methods. Kotlin's default lazy is
     * synchronized, so concurrent first calls share one client.
     */
    private val mInteractiveServiceClient by lazy {
        InteractPlayWayServiceClient().apply {
            setConfig(getIDLConfig())
        }
    }

    /**
     * Only checkSmallGameAuth touches this client, so it is never created if that method is never
     * called.
     */
    private val mGameServiceClient by lazy {
        RoomGameServiceClient().apply {
            setConfig(getIDLConfig())
        }
    }

    /**
     * 获取互动玩法入口
     */
    suspend fun getInteractPlayWayEntrance(
        anchorUserId: Long,
        liveId: Long
    ): ITResponse<ResponseInteractPlayWayEntrance> {
        return mInteractiveServiceClient.interactPlayWayEntrance(
            RequestInteractPlayWayEntrance(
                anchorUserId,
                liveId
            )
        )
    }

    /**
     * 获取互动玩法列表
     */
    suspend fun getInteractPlayWayList(
        anchorUserId: Long
    ): ITResponse<ResponseInteractPlayWayList> {
        // The request's second field is always null here; only the anchor id varies between calls.
        return mInteractiveServiceClient.interactPlayWayList(
            RequestInteractPlayWayList(anchorUserId, null)
        )
    }

    /**
     * 获取点歌表
     */
    suspend fun getSongSheet(
        userId: Long
    ): ITResponse<ResponseInteractSongSheet> {
        return mInteractiveServiceClient.interactSongSheet(
            RequestInteractSongSheet(userId)
        )
    }

    /**
     * 发送互动玩法的下单请求
     */
    suspend fun sendInteractOrder(playWayId: Long, liveId: Long, orderList: List<InteractReqOrder>): ITResponse<ResponseInteractOrder> {
        // orderList is forwarded as given, so an empty list is not rejected before the request is
        // sent.
        return mInteractiveServiceClient.interactOrder(
            RequestInteractOrder(
                playWayId,
                liveId,
                orderList
            )
        )
    }

    /**
     * Both ids go straight into the request; the caller must read any result or failure from the
     * returned response.
     */
    suspend fun checkSmallGameAuth(liveId: Long, gameId: Long): ITResponse<ResponseSmallGameAuthCheck> {
        return mGameServiceClient.smallGameAuthCheck(
            RequestSmallGameAuthCheck(
                liveId,
                gameId
            )
        )
    }
}
