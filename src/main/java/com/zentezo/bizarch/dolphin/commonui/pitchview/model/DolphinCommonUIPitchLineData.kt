/*
 * Describes one line of a pitch view as a start time, a duration and the ordered points scored
 * inside it. Only the point list can be read from outside. The two times are private but still
 * take part in equality, hashing and the text form, so two lines with the same points but
 * different timing are not equal.
 */
package com.zentezo.bizarch.dolphin.commonui.pitchview.model

import com.zentezo.component.tekiapm.tracer.block.MethodTracer

class DolphinCommonUIPitchLineData(
    // 线条起始时间
    private val beginTime: Long,
    // 线条持续时间
    private val duration: Long,
    // 打点集合
    val pitches: List<DolphinCommonUIPitchData>
) {
    override fun equals(other: Any?): Boolean {
        MethodTracer.i(63797)
        if (this === other) {
            MethodTracer.o(63797)
            return true
        }
        if (other !is DolphinCommonUIPitchLineData) {
            MethodTracer.o(63797)
            return false
        }
        if (beginTime != other.beginTime) {
            MethodTracer.o(63797)
            return false
        }
        if (duration != other.duration) {
            MethodTracer.o(63797)
            return false
        }
        // List equality compares point by point with DolphinCommonUIPitchData.equals, so the same
        // points in another order do not match.
        if (pitches != other.pitches) {
            MethodTracer.o(63797)
            return false
        }
        MethodTracer.o(63797)
        return true
    }

    override fun hashCode(): Int {
        MethodTracer.i(63796)
        var result = beginTime.hashCode()
        result = 31 * result + duration.hashCode()
        result = 31 * result + pitches.hashCode()
        MethodTracer.o(63796)
        return result
    }

    override fun toString(): String {
        MethodTracer.i(63795)
        val string = "DolphinCommonUIPitchLineData(beginTime=$beginTime, duration=$duration, pitches=$pitches)"
        MethodTracer.o(63795)
        return string
    }


}
