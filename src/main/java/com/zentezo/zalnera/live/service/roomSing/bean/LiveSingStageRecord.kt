/*
 * Holds one sing-stage record built from its protobuf struct; the companion's parseFrom converts
 * that wire data into this value, whose fields are all val.
 */
package com.zentezo.zalnera.live.service.roomSing.bean

import com.dorvinia.cylavik.protocol.LZModelsPtlbuf

/**
 * PP点歌实体类
 */
data class LiveSingStageRecord(
    val singerId: Long,
    val singerName: String?,
    val userId: Long,
    val userName: String?,
    val recordId: Long, //当前歌曲id
    val amount: Int, //pp点歌 pp 数量
    val status: Int,
) {
    companion object {
        /**
         * Copies each field unchanged, in constructor order; the struct's singRecordId becomes
         * recordId.
         */
        fun parseFrom(ppSingRecord: LZModelsPtlbuf.structPPSingRecord) =
            LiveSingStageRecord(
                ppSingRecord.singerId,
                ppSingRecord.singerName,
                ppSingRecord.userId,
                ppSingRecord.userName,
                ppSingRecord.singRecordId,
                ppSingRecord.amount,
                ppSingRecord.status
            )
    }
}
