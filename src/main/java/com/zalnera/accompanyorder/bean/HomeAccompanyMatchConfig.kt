/*
 * Carries box coin amounts, box times, a biz id, a box display count and an optional new-user
 * countdown. Equality, hashing and the string form are hand-written over all seven fields. Only
 * hashCode and toString wrap their work in MethodTracer.i/o calls, and equals does not.
 */
package com.zalnera.accompanyorder.bean

import com.zentezo.component.tekiapm.tracer.block.MethodTracer

data class HomeAccompanyMatchConfig(var boxCoin: Long, var newUserBoxCoin: Long, var newUserBoxTime: Long, var boxTime: Long, var bizId: Long, var showBoxCount: Int, var newUserBoxCountDown: Long = 0) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is HomeAccompanyMatchConfig) return false

        if (boxCoin != other.boxCoin) return false
        if (newUserBoxCoin != other.newUserBoxCoin) return false
        if (newUserBoxTime != other.newUserBoxTime) return false
        if (boxTime != other.boxTime) return false
        if (bizId != other.bizId) return false
        if (showBoxCount != other.showBoxCount) return false
        // newUserBoxCountDown defaults to 0, so a config built without it equals one given 0
        // explicitly.
        if (newUserBoxCountDown != other.newUserBoxCountDown) return false

        return true
    }

    override fun hashCode(): Int {
        MethodTracer.i(41021)
        var result = boxCoin.hashCode()
        result = 31 * result + newUserBoxCoin.hashCode()
        result = 31 * result + newUserBoxTime.hashCode()
        result = 31 * result + boxTime.hashCode()
        result = 31 * result + bizId.hashCode()
        // showBoxCount is an Int and is added directly, since an Int's hash is its own value.
        result = 31 * result + showBoxCount
        result = 31 * result + newUserBoxCountDown.hashCode()
        MethodTracer.o(41021)
        return result
    }

    override fun toString(): String {
        MethodTracer.i(41020)
        val toString =
            "HomeAccompanyMatchConfig(boxCoin=$boxCoin, newUserBoxCoin=$newUserBoxCoin, newUserBoxTime=$newUserBoxTime, boxTime=$boxTime, bizId=$bizId, showBoxCount=$showBoxCount, newUserBoxCountDown=$newUserBoxCountDown)"
        MethodTracer.o(41020)
        return toString
    }
}
