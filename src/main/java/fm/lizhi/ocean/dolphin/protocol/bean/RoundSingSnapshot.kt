package fm.lizhi.ocean.dolphin.protocol.bean

import com.zentezo.itnet.lthrift.Struct

/**
 * 轮唱房间状态快照
 */
data class RoundSingSnapshot(
    @JvmField var sessionId: Long?,
    @JvmField var bizId: String?,
    @JvmField var status: String?,
    @JvmField var currentRoundNum: Int?,
    @JvmField var totalRounds: Int?,
    @JvmField var createdBy: Long?,
    @JvmField var teamA: TeamInfo?,
    @JvmField var teamB: TeamInfo?,
    @JvmField var currentRound: RoundInfo?,
    @JvmField var currentSingRecord: SingRecord?,
    @JvmField var scorerSeats: List<ScorerSeat>?,
    @JvmField var songList: List<SongItem>?,
    @JvmField var songListSize: Int?,
    @JvmField var settleResult: SettleResult?
) : Struct
