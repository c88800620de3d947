/*
 * Carries the room id, user id, reject flag and invisible-interrupt flag that the gift dispatcher
 * view model shares with its dispatch calls; equality, hashing and the text form are written out
 * over exactly these four fields.
 */
package com.zentezo.zalnera.live.service.roomGift.mvvm

import com.zentezo.component.tekiapm.tracer.block.MethodTracer

data class DispatchParams(
    var liveId: Long = 0,
    var userId: Long = 0,
    var isReject: Boolean = false,
    var invisibleInterrupt: Boolean = false
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is DispatchParams) {
            return false
        }

        if (liveId != other.liveId) return false;
        if (userId != other.userId) return false;
        if (isReject != other.isReject) return false;
        if (invisibleInterrupt != other.invisibleInterrupt) return false;

        return true
    }

    override fun hashCode(): Int {
        MethodTracer.i(14064)
        // Standard 31-multiplier fold: the running result is multiplied by 31 before each field's
        // hash is added, so swapping the liveId and userId values changes the hash.
        var result = liveId.hashCode()
        result = 31 * result + userId.hashCode()
        result = 31 * result + isReject.hashCode()
        result = 31 * result + invisibleInterrupt.hashCode()
        MethodTracer.o(14064)
        return result
    }

    override fun toString(): String {
        MethodTracer.i(14063)
        val string = "DispatchParams(liveId=$liveId, userId=$userId, isReject=$isReject, invisibleInterrupt=$invisibleInterrupt)"
        MethodTracer.o(14063)
        return string
    }
}
