/*
 * Puts the interactive play-way and room-game IDL service clients behind suspend functions for
 * entrance data, play-way lists, song sheets, order submission and mini-game permission checks.
 * Each method builds the matching request object from its arguments, awaits the client call and
 * returns the ITResponse unchanged. It does not inspect the response or catch exceptions, so
 * callers must handle result codes and failures. Both clients are created lazily on first use and
 * configured with the shared IDL config. Every method sits between MethodTracer in/out calls with
 * its own id.
 */
package com.zentezo.zalnera.live.service.roomInteractivePlay.mvvm.repository

import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.dordalio.protocol.interact.model.InteractReqOrder
import com.dordalio.protocol.interact.request.RequestInteractOrder
import com.dordalio.protocol.interact.request.RequestInteractPlayWayEntrance
import com.dordalio.protocol.interact.request.RequestInteractPlayWayList
import com.dordalio.protocol.interact.request.RequestInteractSongSheet
import com.dordalio.protocol.interact.request.RequestSmallGameAuthCheck
import com.dordalio.protocol.interact.response.ResponseInteractSongSheet
import com.dordalio.protocol.interact.response.ResponseInteractPlayWayList
import com.dordalio.protocol.interact.response.ResponseInteractPlayWayEntrance
import com.dordalio.protocol.interact.response.ResponseInteractOrder
import com.dordalio.protocol.interact.response.ResponseSmallGameAuthCheck
import com.dordalio.protocol.interact.service.InteractPlayWayServiceClient
import com.dordalio.protocol.interact.service.RoomGameServiceClient
import com.zalnera.idl.getIDLConfig
import com.zentezo.itnet.lthrift.service.ITResponse

/**
 * <p> 互动玩法模块 - Repository </p>
 */
class LiveInteractivePlayRepository {

    /**
     * The client is built on first access and then reused. setConfig runs before the instance is
     * returned. The trace exit sits in a second apply, so it fires only after configuration.
     */
    private val mInteractiveServiceClient by lazy {
        MethodTracer.i(14694)
        return@lazy InteractPlayWayServiceClient().apply {
            this.setConfig(getIDLConfig())
        }.apply {
            MethodTracer.o(14694)
        }
    }

    /**
     * This separate client is used only by checkSmallGameAuth and is built the same lazy way.
     */
    private val mGameServiceClient by lazy {
        MethodTracer.i(14692)
        return@lazy RoomGameServiceClient().apply {
            this.setConfig(getIDLConfig())
        }.apply {
            MethodTracer.o(14692)
        }
    }

    /**
     * 小游戏权限查询
     */
    suspend fun checkSmallGameAuth(liveId: Long, gameId: Long,applyGameUserId: Long? = null): ITResponse<ResponseSmallGameAuthCheck> {
        MethodTracer.i(14702)
        // A null applyGameUserId, the default, is passed into the request unchanged.
        val response = mGameServiceClient.smallGameAuthCheck(RequestSmallGameAuthCheck(liveId,gameId,applyGameUserId))
        MethodTracer.o(14702)
        return response;
    }
    /**
     * orderList is forwarded as given; an empty list is not rejected here.
     */
    suspend fun submitInteractOrder(playWayId: Long, liveId: Long, orderList: List<InteractReqOrder>): ITResponse<ResponseInteractOrder> {
        MethodTracer.i(14701)
        val response = mInteractiveServiceClient.interactOrder(RequestInteractOrder( playWayId, liveId, orderList))
        MethodTracer.o(14701)
        return response
    }

    /**
     * 获取玩法入口信息
     */
    suspend fun fetchPlayWayEntrance(anchorUserId: Long, liveId: Long): ITResponse<ResponseInteractPlayWayEntrance> {
        MethodTracer.i(14698)
        val response = mInteractiveServiceClient.interactPlayWayEntrance(
            RequestInteractPlayWayEntrance(
                anchorUserId,
                liveId
            )
        )
        MethodTracer.o(14698)
        return response
    }

    /***
     * 获取玩法列表
     */
    suspend fun fetchPlayWayList(anchorUserId: Long): ITResponse<ResponseInteractPlayWayList> {
        MethodTracer.i(14699)
        // The second request field is always sent as null from this method.
        val response = mInteractiveServiceClient.interactPlayWayList(
            RequestInteractPlayWayList(
                anchorUserId,
                null
            )
        )
        MethodTracer.o(14699)
        return response
    }

    suspend fun fetchSongSheet(userId: Long): ITResponse<ResponseInteractSongSheet> {
        MethodTracer.i(14700)
        val response = mInteractiveServiceClient.interactSongSheet(RequestInteractSongSheet(userId))
        MethodTracer.o(14700)
        return response
    }

}
