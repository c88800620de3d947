/*
 * Holds an anchor's type, size and position, with equality and hashing written out by hand over
 * all five fields in declaration order. Each return path closes the MethodTracer span opened on
 * entry.
 */
package com.zentezo.zalnera.live.service.common.bean

import com.zentezo.component.tekiapm.tracer.block.MethodTracer

data class AnchorData(var type: Int = 0, var width: Int = 0, var height: Int = 0, var x: Float = 0f, var y: Float = 0f) {
    override fun equals(other: Any?): Boolean {
        MethodTracer.i(11648)
        if (this === other) {
            MethodTracer.o(11648)
            return true
        }
        if (other !is AnchorData) {
            MethodTracer.o(11648)
            return false
        }

        if (type != other.type) {
            MethodTracer.o(11648)
            return false
        }
        if (width != other.width) {
            MethodTracer.o(11648)
            return false
        }
        if (height != other.height) {
            MethodTracer.o(11648)
            return false
        }
        // Float.compare treats NaN as equal to NaN and 0f as different from -0f, which matches
        // Float.hashCode as used in hashCode.
        if (java.lang.Float.compare(x, other.x) != 0) {
            MethodTracer.o(11648)
            return false
        }
        val compare = java.lang.Float.compare(y, other.y)
        MethodTracer.o(11648)
        return compare == 0
    }

    override fun hashCode(): Int {
        MethodTracer.i(11647)
        // Uses a standard fold with multiplier 31: type 1, width 2 and height 3 give (1*31+2)*31+3
        // = 1026 before x and y are mixed in.
        var result = type
        result = 31 * result + width
        result = 31 * result + height
        result = 31 * result + x.hashCode()
        result = 31 * result + y.hashCode()
        MethodTracer.o(11647)
        return result
    }
}
