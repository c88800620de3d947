package fm.lizhi.ocean.dolphin.protocol.bean

import com.zentezo.itnet.lthrift.Struct

/**
 * 评委投票详情
 */
data class ScorerVoteDetail(
    @JvmField var userId: Long?,
    @JvmField var score: Double?,
    @JvmField var scoreLevel: String?,
    @JvmField var scoreDesc: String?,
    @JvmField var scoreStatus: String?,
    @JvmField var seatIndex: Int?
) : Struct
