package com.zentezo.zalnera.live.service.roomSing.mvvm.repository

import com.dordalio.protocol.liveroom.request.RequestGetSingRecordList
import com.dordalio.protocol.liveroom.request.RequestOperateSingRecord
import com.dordalio.protocol.liveroom.request.RequestOperateSingStageSeat
import com.dordalio.protocol.liveroom.service.LiveRoomServiceClient
import com.zalnera.idl.getIDLConfig

/**
 * Thin wrapper over the live-room service; each call is suspend and returns the service response
 * as is.
 */
class LiveRoomSingSheetRepository {

    private val roomService by lazy {
        // The client is built and configured on first use and then reused for every request.
        LiveRoomServiceClient().apply { setConfig(getIDLConfig()) }
    }

    /**
     * 获取唱歌记录列表
     * @param userId 用户ID
     * @param liveId 直播间ID
     */
    suspend fun getSingRecordList(userId: Long, liveId: Long?) =
        roomService.getSingRecordList(RequestGetSingRecordList(userId, liveId))

    /**
     * 操作唱歌记录
     * @param recordId 唱歌记录ID
     * @param operation 操作类型
     * @param userId 操作用户ID
     * @param liveId 直播间ID
     */
    suspend fun operateSingRecord(recordId: Long,
                                  operation: Int,
                                  userId: Long,
                                  liveId: Long?
    ) = roomService.operateSingRecord(
        RequestOperateSingRecord(
            operation,
            recordId,
            userId,
            liveId)
    )

    /**
     * 操作唱歌舞台麦位
     * @param liveId 直播间ID
     * @param singerId 歌手ID
     * @param source 来源
     * @param singRecordId 唱歌记录ID
     * @param operation 操作类型
     */
    suspend fun operateSingStageSeat(liveId: Long,
                                     singerId: Long,
                                     source: Int,
                                     singRecordId: Long?,
                                     operation: Int
    ) = roomService.operateSingStageSeat(
        RequestOperateSingStageSeat(liveId, singerId, source, singRecordId, operation, null)
    )
}
