/*
 * Turns a possibly null VoteInfo into a single vote bean with value equality, substituting a
 * default for each missing field. equals, hashCode and toString all read the same six fields.
 */
package com.zentezo.zalnera.live.service.roomVote.bean

import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.dordalio.protocol.activity.bean.VoteInfo

data class LiveVoteBean(
    var voteId: Long,
    var voteType: Int,
    var campType: Int,
    var theme: String,
    var ruleAction: String,
    var status: Int) {
    companion object {
        /**
         * Never returns null: a null voteInfo yields a bean with voteId 0 and empty texts.
         * campType becomes 1, the only field whose default is not 0 or empty.
         */
        fun parseFrom(voteInfo: VoteInfo?): LiveVoteBean {
            MethodTracer.i(16474)
            val bean = LiveVoteBean(
                voteId = voteInfo?.voteId ?: 0L,
                voteType = voteInfo?.voteType ?: 0,
                campType = voteInfo?.campType ?: 1,
                theme = voteInfo?.theme ?: "",
                ruleAction = voteInfo?.ruleAction ?: "",
                status = voteInfo?.status ?: 0
            )
            MethodTracer.o(16474)
            return bean
        }
    }

    /**
     * Stops at the first differing field, and each return is preceded by MethodTracer.o with the
     * same number as the entry call.
     */
    override fun equals(other: Any?): Boolean {
        MethodTracer.i(16481)
        if (this === other) {
            MethodTracer.o(16481)
            return true
        }
        if (other !is LiveVoteBean) {
            MethodTracer.o(16481)
            return false
        }

        if (voteId != other.voteId) {
            MethodTracer.o(16481)
            return false
        }
        if (voteType != other.voteType) {
            MethodTracer.o(16481)
            return false
        }
        if (campType != other.campType) {
            MethodTracer.o(16481)
            return false
        }
        if (theme != other.theme) {
            MethodTracer.o(16481)
            return false
        }
        if (ruleAction != other.ruleAction) {
            MethodTracer.o(16481)
            return false
        }
        val sameStatus = status == other.status

        MethodTracer.o(16481)
        return sameStatus
    }

    override fun hashCode(): Int {
        MethodTracer.i(16480)
        // Example: voteId 2, voteType 1 and campType 1 give 2, then 31*2+1 = 63, then 31*63+1 =
        // 1954 before the text fields and status are folded in.
        var result = voteId.hashCode()
        result = 31 * result + voteType
        result = 31 * result + campType
        result = 31 * result + theme.hashCode()
        result = 31 * result + ruleAction.hashCode()
        result = 31 * result + status
        MethodTracer.o(16480)
        return result
    }

    override fun toString(): String {
        MethodTracer.i(16479)
        val info = "LiveVoteBean(voteId=$voteId, voteType=$voteType, campType=$campType, theme=$theme, ruleAction=$ruleAction, status=$status)"
        MethodTracer.o(16479)
        return info
    }


}
