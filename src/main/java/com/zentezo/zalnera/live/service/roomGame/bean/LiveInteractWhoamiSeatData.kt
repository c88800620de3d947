package com.zentezo.zalnera.live.service.roomGame.bean

/**
 * Role and vote status are plain codes, so new values need matching display handling.
 */
data class LiveInteractWhoamiSeatData(
    val actorAnswer: String?,
    /**
     * 1, "狼人"),
     * 2, "女巫"),
     * 3, "平民"),
     */
    var gameRole: Int = 0,
    /**
     * 0：无状态 , 1：投票, 2：跳过, 3：猎人枪击，4：女巫毒杀 5：警长竞选 6：警长投票，7狼人刀人，8：遗言，9：白天发言 10：死亡
     */
    var voteStatus: Int = 0,
)
