/*
 * Describes one team seat by user id, nickname and avatar URL, and acts as a value object: two
 * seats are equal only when all three match. The generated data-class equals, hashCode and
 * toString are replaced by hand-written versions covering the same three fields, each wrapped in
 * MethodTracer entry and exit calls.
 */
package com.zentezo.bizarch.dolphin.roundui.interaction.viewmodel

import com.zentezo.bizarch.dolphin.commonui.protocol.IDolphinViewModel
import com.zentezo.component.tekiapm.tracer.block.MethodTracer

data class DolphinRoundTeamSeatViewModel(
    private val uid: Long,
    private val nickname: String,
    val avatarURL: String,
) : IDolphinViewModel {

    /**
     * Checks identity first, then type, then uid, nickname and avatarURL in that order, returning
     * at the first mismatch. Every return path calls MethodTracer.o with id 71055 to match the
     * entry call. The private fields still count toward equality.
     */
    override fun equals(other: Any?): Boolean {
        MethodTracer.i(71055)
        if (this === other) {
            MethodTracer.o(71055)
            return true
        }
        if (other !is DolphinRoundTeamSeatViewModel) {
            MethodTracer.o(71055)
            return false
        }
        if (uid != other.uid) {
            MethodTracer.o(71055)
            return false
        }
        if (nickname != other.nickname) {
            MethodTracer.o(71055)
            return false
        }
        val result =
            avatarURL == other.avatarURL
        MethodTracer.o(71055)
        return result
    }

    /**
     * Combines the same three fields that equals compares, so equal seats always hash alike. For
     * example, starting from uid's hash h, it computes 31*h plus the nickname hash, then 31 times
     * that plus the avatarURL hash, with Int overflow wrapping silently.
     */
    override fun hashCode(): Int {
        MethodTracer.i(71054)
        var result = uid.hashCode()
        result = 31 * result + nickname.hashCode()
        result = 31 * result + avatarURL.hashCode()
        MethodTracer.o(71054)
        return result
    }

    /**
     * Prints all three fields, including the private uid and nickname.
     */
    override fun toString(): String {
        MethodTracer.i(71053)
        val result =
            "DolphinRoundTeamSeatViewModel(uid=$uid, nickname=$nickname, avatarURL=$avatarURL)"
        MethodTracer.o(71053)
        return result
    }
}
