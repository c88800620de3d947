package com.zentezo.zalnera.live.service.roomVote.contract

/**
 * Callback for a user joining or leaving a vote camp, keyed by camp ID.
 */
interface ILiveVoteOnOperateCampListener {
    /**
     * @param campId 加入阵营ID
     */
    fun onJoin(campId: Long)

    /**
     * @param campId 退出阵营ID
     */
    fun onExit(campId: Long)
}
