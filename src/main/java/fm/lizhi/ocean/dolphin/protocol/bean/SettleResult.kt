package fm.lizhi.ocean.dolphin.protocol.bean

import com.zentezo.itnet.lthrift.Struct

/**
 * 结算结果
 *
 */
data class SettleResult(
    /** 获胜队伍 id */
    @JvmField
    var winnerTeamId: String?,

    /** MVP用户 */
    @JvmField
    var mvpUser: UserSimple?,

    /** 人气王 */
    @JvmField
    var popularityKingUser: UserSimple?,

    /** 展示剩余时间（秒） */
    @JvmField
    var displayRemainingSeconds: Int?,
) : Struct {}
