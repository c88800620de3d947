/*
 * Holds one scored point of a pitch line as an immutable start time, duration and score. Points
 * are compared by value, so they can be matched in lists and used as keys in hashed sets.
 */
package com.zentezo.bizarch.dolphin.commonui.pitchview.model

import com.zentezo.component.tekiapm.tracer.block.MethodTracer

class DolphinCommonUIPitchData(
    // 点起始时间
    val beginTime: Long,
    // 点持续时间
    val duration: Long,
    // 点计分
    val value: Int
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is DolphinCommonUIPitchData) return false
        if (beginTime != other.beginTime) return false
        if (duration != other.duration) return false
        if (value != other.value) return false
        return true
    }

    /**
     * Folds the three fields with multiplier 31, in the same order equals checks them, so equal
     * points always hash alike.
     */
    override fun hashCode(): Int {
        MethodTracer.i(63702)
        var result = beginTime.hashCode()
        result = 31 * result + duration.hashCode()
        result = 31 * result + value.hashCode()
        MethodTracer.o(63702)
        return result
    }

    override fun toString(): String {
        MethodTracer.i(63701)
        val string = "DolphinCommonUIPitchData(beginTime=$beginTime, duration=$duration, value=$value)"
        MethodTracer.o(63701)
        return string
    }


}
