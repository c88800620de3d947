/*
 * Holds the details of one vote tool: its type, vote id, content, and the winner's portrait, name
 * and id, built from the protocol struct.
 */
package com.zentezo.zalnera.live.service.roomVote.bean

import com.dorvinia.cylavik.protocol.LZModelsPtlbuf

/**
 * @see LZModelsPtlbuf.structPPVoteToolInfo
 */
data class LiveVoteToolInfo(
    var type: Int,
    var voteId: Long,  // 投票ID
    var content: String?,  // 道具内容
    var winnerUserPortrait: String?,  // 获胜者头像
    var winnerUserName: String?,  // 获胜者名字
    var winnerUserId: Long// 获胜者用户id
) {


    companion object {
        @JvmStatic
        fun parseFrom(info: LZModelsPtlbuf.structPPVoteToolInfo): LiveVoteToolInfo {
            return LiveVoteToolInfo(
                info.type,
                info.voteId,
                info.content,
                info.winnerUserPortrait,
                info.winnerUserName,
                info.winnerUserId
            )
        }
    }


}
