package com.zentezo.zalnera.live.service.roomPk.bean

import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zentezo.zalnera.live.service.roomSeat.bean.LiveFunSeat
import com.zentezo.zalnera.live.service.roomSeat.translator.LiveFunSeatDataTranslate
import com.dordalio.protocol.activity.model.PKInfo

data class LiveCrossRoomPKInfo(
    // 玩家信息，分为自己和对手
    val players: List<LiveCrossRoomPKPlayerInfo> = emptyList(),
    // 目标座位，根据不同状态为空或者有值
    val targetSeats: List<LiveFunSeat> = emptyList(),
    // 状态，0-无匹配（无），1-匹配中（targetSeats空），2-PK中（targetSeats有值），3-惩罚阶段（targetSeats有值)
    val status: Int = 0,
    // 阶段详情
    val stageInfo: LiveCrossRoomPKStageInfo? = null,
    // PK时长
    val duration: Int = 0,
    // PK结束时间
    val endTime: Long = 0L,
    // 结果展示结束时间
    val resultEndTime: Long = 0L,
    // 惩罚结束时间
    val punishEndTime: Long = 0L,
    // 匹配中阶段的倒计时时间
    val matchCountDown: Long = 0L,
) {
    companion object {

        /**
         * [data] 远端数据
         */
        @JvmStatic
        fun fromIdl(data: PKInfo?): LiveCrossRoomPKInfo? {
            MethodTracer.i(15023)
            if (data == null) {
                MethodTracer.o(15023)
                return null
            }
            // Null lists from the remote data become empty lists, so players and targetSeats are
            // never null.
            val idlPlayers = data.players ?: emptyList()
            val players = ArrayList<LiveCrossRoomPKPlayerInfo>(idlPlayers.size)
            for (info in idlPlayers) {
                players.add(LiveCrossRoomPKPlayerInfo.fromIdl(info))
            }
            // 转换座位数据
            val idlSeats = data.targetSeats
            val targetSeats = ArrayList<LiveFunSeat>()
            idlSeats?.forEach {
                // Seats that fail to translate are dropped, so targetSeats may be shorter than the
                // remote list.
                val seat = LiveFunSeatDataTranslate.fromRoomModel(it)
                if (seat != null) {
                    targetSeats.add(seat)
                }
            }
            val info = LiveCrossRoomPKInfo(
                players,
                targetSeats,
                data.status ?: 0,
                LiveCrossRoomPKStageInfo.fromIdl(data.stageInfo),
                data.duration ?: 0,
                data.endTime ?: 0L,
                data.resultEndTime ?: 0L,
                data.punishEndTime ?: 0L,
                data.matchCountDown ?: 0L
            )
            MethodTracer.o(15023)
            return info
        }

        // 自己
        const val PLAYER_INDEX_SELF = 0

        // 对手
        const val PLAYER_INDEX_OPPONENT = 1

        // 匹配中
        const val STATUS_MATCHING = 1

        // PK中
        const val STATUS_PKING = 2

        // 惩罚阶段
        const val STATUS_ENDED = 3
    }
}
