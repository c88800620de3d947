/*
 * Holds one scorer seat's display data (user id, nickname, avatar URL, seat status, score and
 * optional description) as an immutable view model. Equality, hashing and the string form are
 * written by hand over all six fields, and each is wrapped in MethodTracer enter and exit calls,
 * so two instances with equal fields compare and hash alike.
 */
package com.zentezo.bizarch.dolphin.roundui.interaction.viewmodel

import com.zentezo.bizarch.dolphin.commonui.protocol.IDolphinViewModel
import com.zentezo.bizarch.dolphin.roundui.enums.DolphinRoundUIScorerSeatStatus
import com.zentezo.component.tekiapm.tracer.block.MethodTracer

/**
 * 轮次 — 评审座位 ViewModel
 */
class DolphinRoundScorerSeatViewModel(
    val uid: Long,
    val nickname: String,
    val avatarURL: String,
    val status: DolphinRoundUIScorerSeatStatus,
    val score: Int,
    val desc: String?,
) : IDolphinViewModel {
    /**
     * Compares fields in declaration order and returns false at the first mismatch. Every exit
     * path calls MethodTracer.o with the same id that was passed to MethodTracer.i, so any new
     * check must also close the trace before it returns.
     */
    override fun equals(other: Any?): Boolean {
        MethodTracer.i(69262)
        if (this === other) {
            MethodTracer.o(69262)
            return true
        }
        if (other !is DolphinRoundScorerSeatViewModel) {
            MethodTracer.o(69262)
            return false
        }
        if (uid != other.uid) {
            MethodTracer.o(69262)
            return false
        }
        if (nickname != other.nickname) {
            MethodTracer.o(69262)
            return false
        }
        if (avatarURL != other.avatarURL) {
            MethodTracer.o(69262)
            return false
        }
        if (status != other.status) {
            MethodTracer.o(69262)
            return false
        }
        if (score != other.score) {
            MethodTracer.o(69262)
            return false
        }
        var result = desc == other.desc
        MethodTracer.o(69262)
        return result
    }

    /**
     * Folds the same six fields that equals compares using the multiply-by-31 scheme, so equal
     * seats give equal hashes. A null desc adds 0.
     */
    override fun hashCode(): Int {
        MethodTracer.i(69261)
        var result = uid.hashCode()
        result = 31 * result + nickname.hashCode()
        result = 31 * result + avatarURL.hashCode()
        result = 31 * result + status.hashCode()
        result = 31 * result + score
        var result2 = 31 * result + (desc?.hashCode() ?: 0)
        MethodTracer.o(69261)
        return result2
    }

    override fun toString(): String {
        MethodTracer.i(69260)
        var result =
            "DolphinRoundScorerSeatViewModel(uid=$uid, nickname=$nickname, avatarURL=$avatarURL, status=$status, score=$score, desc=$desc)"
        MethodTracer.o(69260)
        return result
    }
}
