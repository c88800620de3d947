/*
 * Converts the remote PKInfo into an immutable LiveCrossRoomPKInfo whose missing values fall back
 * to empty lists and zeros. Extension properties derive the phase from status and read players by
 * index, with 0 as own room and 1 as opponent. getMatchStage maps status to a stage. For status 3
 * it compares the current server time first with resultEndTime, then with punishEndTime.
 * getCountDownEndTime then picks the deadline matching that stage, so the two are used together to
 * drive a countdown.
 */
package com.zentezo.zalnera.live.service.roomPk.bean

import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zentezo.zalnera.live.service.roomSeat.bean.LiveFunSeat
import com.zentezo.zalnera.live.service.roomSeat.translator.LiveFunSeatDataTranslate
import com.dordalio.protocol.activity.model.PKInfo
import com.zentezo.zalnera.live.service.roomPk.bean.define.LiveCrossRoomPKMatchStage
import com.zentezo.zalnera.live.service.roomSeat.bean.define.LiveModeType
import com.zalnera.common.utils.LaunchTimer

/**
 * Every field has an empty or zero default, so an absent value reads as status 0, no players and
 * no deadlines.
 */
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
            // A null remote object yields null, not an empty info, so callers must handle null
            // separately from status 0.
            if (data == null) {
                MethodTracer.o(15023)
                return null
            }
            // A null player list becomes empty; players are converted in order, which keeps the
            // self and opponent indexes intact.
            val idlPlayers = data.players ?: emptyList()
            val players = ArrayList<LiveCrossRoomPKPlayerInfo>(idlPlayers.size)
            for (info in idlPlayers) {
                players.add(LiveCrossRoomPKPlayerInfo.fromIdl(info))
            }
            // 转换座位数据
            val idlSeats = data.targetSeats
            val targetSeats = ArrayList<LiveFunSeat>()
            // Seats whose translation returns null are dropped, so targetSeats can be shorter than
            // the remote list.
            idlSeats?.forEach {
                val seat = LiveFunSeatDataTranslate.fromRoomModel(it)
                if (seat != null) {
                    targetSeats.add(seat)
                }
            }
            // Arguments are positional in constructor order; null status, duration and times
            // become 0.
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

val LiveCrossRoomPKInfo.isMatching: Boolean
    get() {
        MethodTracer.i(15030)
        val result = status == LiveCrossRoomPKInfo.STATUS_MATCHING
        MethodTracer.o(15030)
        return result
    }

val LiveCrossRoomPKInfo.isInPk: Boolean
    get() {
        MethodTracer.i(15031)
        val result = status == LiveCrossRoomPKInfo.STATUS_PKING
        MethodTracer.o(15031)
        return result
    }

val LiveCrossRoomPKInfo.isEndedOrSettling: Boolean
    get() {
        MethodTracer.i(15032)
        val result = status == LiveCrossRoomPKInfo.STATUS_ENDED
        MethodTracer.o(15032)
        return result
    }

val LiveCrossRoomPKInfo.isPKStart: Boolean
    get() {
        MethodTracer.i(15033)
        // True for both fighting and punishment; matching and status 0 give false.
        val result = status == LiveCrossRoomPKInfo.STATUS_PKING || status == LiveCrossRoomPKInfo.STATUS_ENDED
        MethodTracer.o(15033)
        return result
    }

val LiveCrossRoomPKInfo.isInPlayWay: Boolean
    get() {
        MethodTracer.i(15034)
        // True only for statuses 1, 2 and 3; 0 or any unknown status gives false.
        val result = isMatching || isInPk || isEndedOrSettling
        MethodTracer.o(15034)
        return result
    }

val LiveCrossRoomPKInfo.selfRoomInfo: LiveCrossRoomPKPlayerInfo?
    get() {
        MethodTracer.i(15035)
        // getOrNull returns null for a missing entry, so a short player list does not throw.
        val result = players.getOrNull(0)
        MethodTracer.o(15035)
        return result
    }

val LiveCrossRoomPKInfo.opponentRoomInfo: LiveCrossRoomPKPlayerInfo?
    get() {
        MethodTracer.i(15036)
        val result = players.getOrNull(1)
        MethodTracer.o(15036)
        return result
    }

val LiveCrossRoomPKInfo.isDirectedMatch: Boolean
    get() {
        MethodTracer.i(15037)
        // True when status is matching and a second player entry is already present.
        val result = isMatching && opponentRoomInfo != null
        MethodTracer.o(15037)
        return result
    }

fun LiveCrossRoomPKInfo.getSelfModeType(fallback: LiveModeType): LiveModeType {
    MethodTracer.i(15038)
    // A missing player or modeType is passed as 0; if parseValue returns null, the fallback is
    // used.
    val result = LiveModeType.parseValue(selfRoomInfo?.modeType ?: 0) ?: fallback
    MethodTracer.o(15038)
    return result
}

fun LiveCrossRoomPKInfo.getOpponentModeType(fallback: LiveModeType): LiveModeType {
    MethodTracer.i(15039)
    val result = LiveModeType.parseValue(opponentRoomInfo?.modeType ?: 0) ?: fallback
    MethodTracer.o(15039)
    return result
}

fun LiveCrossRoomPKInfo.getMatchStage(now: Long = LaunchTimer.getCurrentServerTime()): LiveCrossRoomPKMatchStage {
    MethodTracer.i(15040)
    val result = when (status) {
        LiveCrossRoomPKInfo.STATUS_MATCHING -> LiveCrossRoomPKMatchStage.MATCHING
        LiveCrossRoomPKInfo.STATUS_PKING -> LiveCrossRoomPKMatchStage.FIGHTING
        LiveCrossRoomPKInfo.STATUS_ENDED -> when {
            // Example: resultEndTime=1000 and punishEndTime=5000 give RESULT at now=800, PUNISH at
            // 3000 and FINISHED at 6000. A zero end time skips its stage.
            resultEndTime > 0 && now < resultEndTime -> LiveCrossRoomPKMatchStage.RESULT
            punishEndTime > 0 && now < punishEndTime -> LiveCrossRoomPKMatchStage.PUNISH
            else -> LiveCrossRoomPKMatchStage.FINISHED
        }

        else -> LiveCrossRoomPKMatchStage.IDLE
    }
    MethodTracer.o(15040)
    return result
}

fun LiveCrossRoomPKMatchStage.getCountDownEndTime(pkInfo: LiveCrossRoomPKInfo): Long? {
    MethodTracer.i(15042)
    val result = when (this) {
        // A deadline of 0 or less gives null, so an unset time yields no countdown. MATCHING, IDLE
        // and FINISHED also return null, and matchCountDown is not used here.
        LiveCrossRoomPKMatchStage.FIGHTING -> pkInfo.endTime?.takeIf { it > 0 }
        LiveCrossRoomPKMatchStage.RESULT -> pkInfo.resultEndTime?.takeIf { it > 0 }
        LiveCrossRoomPKMatchStage.PUNISH -> pkInfo.punishEndTime?.takeIf { it > 0 }
        else -> null
    }
    MethodTracer.o(15042)
    return result
}
