/*
 * Converts the protocol's VoteAnchor list into mutable per-anchor beans, filling every missing
 * field with a fixed default, and gives them value equality. parseFrom copies the vote-wide status
 * and type into each anchor, so all beans from one call share those two values. equals, hashCode
 * and toString cover the same nine fields and must be kept in step when a field is added.
 */
package com.zentezo.zalnera.live.service.roomVote.bean

import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.dordalio.protocol.activity.bean.VoteAnchor
import com.dorvinia.cylavik.common.base.views.multiadapter.ItemBean

/**
 * All fields are var, and hashCode reads every one of them, so changing a bean while it sits in a
 * HashSet or serves as a map key leaves it under a stale hash.
 */
data class LiveVoteAnchorInfoBean(
    var userId: Long,
    // 用户名称
    var userName: String,
    // 头像
    var portrait: String,
    var seat: Int,
    var score: Long,
    var voteStatus: Int,
    var voteType: Int,
    var state: Int,
    var punishEffect: String? = null,
) : ItemBean {

    companion object {
        /**
         * Returns an empty list when anchors is null, otherwise one bean per anchor in the same
         * order. A null seat becomes -1, other numbers become 0 and strings become empty, so
         * punishEffect from here is never null even though the constructor allows it.
         */
        fun parseFrom(anchors: List<VoteAnchor>?, voteStatus: Int?, voteType: Int?): List<LiveVoteAnchorInfoBean> {
            MethodTracer.i(16466)
            val result = mutableListOf<LiveVoteAnchorInfoBean>()
            anchors?.forEach {
                result.add(
                    LiveVoteAnchorInfoBean(
                        userId = it.userId ?: 0L,
                        userName = it.username ?: "",
                        portrait = it.portrait ?: "",
                        seat = it.seat?:-1,
                        score = it.score ?: 0L,
                        voteStatus = voteStatus ?: 0,
                        voteType = voteType ?: 0,
                        state = it.status ?: 0,
                        punishEffect = it.punishEffect ?: "",
                    )
                )
            }
            MethodTracer.o(16466)
            return result
        }
    }

    /**
     * Compares fields in declaration order and returns at the first difference. Every exit calls
     * MethodTracer.o with the number given to MethodTracer.i, so any new early return must do the
     * same.
     */
    override fun equals(other: Any?): Boolean {
        MethodTracer.i(16473)
        if (this === other) {
            MethodTracer.o(16473)
            return true
        }
        if (other !is LiveVoteAnchorInfoBean) {
            MethodTracer.o(16473)
            return false
        }

        if (userId != other.userId) {
            MethodTracer.o(16473)
            return false
        }
        if (userName != other.userName) {
            MethodTracer.o(16473)
            return false
        }
        if (portrait != other.portrait) {
            MethodTracer.o(16473)
            return false
        }
        if (seat != other.seat) {
            MethodTracer.o(16473)
            return false
        }
        if (score != other.score) {
            MethodTracer.o(16473)
            return false
        }
        if (voteStatus != other.voteStatus) {
            MethodTracer.o(16473)
            return false
        }
        if (voteType != other.voteType) {
            MethodTracer.o(16473)
            return false
        }
        if (state != other.state) {
            MethodTracer.o(16473)
            return false
        }
        val areEqual = punishEffect == other.punishEffect

        MethodTracer.o(16473)
        return areEqual
    }

    override fun hashCode(): Int {
        MethodTracer.i(16472)
        // Uses a 31-multiplier fold: with userId = 1 the start is 1, and each step multiplies by
        // 31 and adds the next field's hash. A null punishEffect adds 0.
        var result = userId.hashCode()
        result = 31 * result + userName.hashCode()
        result = 31 * result + portrait.hashCode()
        result = 31 * result + seat
        result = 31 * result + score.hashCode()
        result = 31 * result + voteStatus
        result = 31 * result + voteType
        result = 31 * result + state
        result = 31 * result + (punishEffect?.hashCode() ?: 0)
        MethodTracer.o(16472)
        return result
    }

    override fun toString(): String {
        MethodTracer.i(16471)

        val info="LiveVoteAnchorInfoBean(userId=$userId, userName=$userName, portrait=$portrait, seat=$seat, score=$score, voteStatus=$voteStatus, voteType=$voteType, state=$state, punishEffect=$punishEffect)"
        MethodTracer.o(16471)
        return info
    }


}
