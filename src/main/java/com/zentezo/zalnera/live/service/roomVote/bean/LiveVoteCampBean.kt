/*
 * Builds vote camp beans from protocol VoteCamp objects, each holding its own list of anchor beans
 * produced by LiveVoteAnchorInfoBean.parseFrom. The vote-wide status is stored on both the camp
 * and its anchors, while the vote type reaches only the anchors.
 */
package com.zentezo.zalnera.live.service.roomVote.bean

import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.dordalio.protocol.activity.bean.VoteCamp

data class LiveVoteCampBean(
    var campId: Long,
    // 阵营名称
    var name: String,
    var score: Long,
    var voteStatus: Int,
    var state: Int,
    // 主播信息
    var anchors: List<LiveVoteAnchorInfoBean>,
) {
    companion object {
        /**
         * A null camps list yields an empty list. voteStatus and voteType are passed on still
         * nullable, so the anchor parser applies the same 0 default that the camp uses here.
         */
        fun parseFrom(camps: List<VoteCamp>?,voteStatus: Int?,voteType: Int?): List<LiveVoteCampBean> {
            MethodTracer.i(16482)
            val result = mutableListOf<LiveVoteCampBean>()
            camps?.forEach {
                result.add(
                    LiveVoteCampBean(
                        campId = it.campId ?: 0L,
                        name = it.name ?: "",
                        score = it.score ?: 0L,
                        voteStatus = voteStatus ?: 0,
                        state = it.status ?: 0,
                        anchors = LiveVoteAnchorInfoBean.parseFrom(it.anchors,voteStatus,voteType)
                    )
                )
            }
            MethodTracer.o(16482)
            return result
        }
    }

    /**
     * Anchor lists are equal only when they have the same length and each pair of anchors in the
     * same position is equal under LiveVoteAnchorInfoBean.equals, so a reordered list counts as
     * different.
     */
    override fun equals(other: Any?): Boolean {
        MethodTracer.i(16489)
        if (this === other) {
            MethodTracer.o(16489)
            return true
        }
        if (other !is LiveVoteCampBean) {
            MethodTracer.o(16489)
            return false
        }

        if (campId != other.campId) {
            MethodTracer.o(16489)
            return false
        }
        if (name != other.name) {
            MethodTracer.o(16489)
            return false
        }
        if (score != other.score) {
            MethodTracer.o(16489)
            return false
        }
        if (voteStatus != other.voteStatus) {
            MethodTracer.o(16489)
            return false
        }
        if (state != other.state) {
            MethodTracer.o(16489)
            return false
        }
        val areEqual = anchors == other.anchors

        MethodTracer.o(16489)
        return areEqual
    }

    override fun hashCode(): Int {
        MethodTracer.i(16488)
        var result = campId.hashCode()
        result = 31 * result + name.hashCode()
        result = 31 * result + score.hashCode()
        result = 31 * result + voteStatus
        result = 31 * result + state
        // The list hashCode depends on element order and on each anchor's hash, which matches the
        // order-sensitive check in equals.
        result = 31 * result + anchors.hashCode()
        MethodTracer.o(16488)
        return result
    }

    override fun toString(): String {
        MethodTracer.i(16487)
        val info ="LiveVoteCampBean(campId=$campId, name=$name, score=$score, voteStatus=$voteStatus, state=$state, anchors=$anchors)"
        MethodTracer.o(16487)
        return info
    }


}
