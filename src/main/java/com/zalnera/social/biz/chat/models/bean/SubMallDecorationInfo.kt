/*
 * Holds a decoration type and an optional picture string. Hand-written equals, hashCode and
 * toString compare, hash and print both fields the way generated data-class members would.
 */
package com.zalnera.social.biz.chat.models.bean

import com.zentezo.component.tekiapm.tracer.block.MethodTracer

data class SubMallDecorationInfo(
    val decorationType: Int,
    val decorationPic: String?
) {
    override fun equals(other: Any?): Boolean {
        MethodTracer.i(23280)
        if (this === other) {
            MethodTracer.o(23280)
            return true
        }
        if (other !is SubMallDecorationInfo) {
            MethodTracer.o(23280)
            return false
        }

        if (decorationType != other.decorationType) {
            MethodTracer.o(23280)
            return false
        }
        // A null-safe comparison, so two null pictures with the same type compare equal.
        if (decorationPic != other.decorationPic) {
            MethodTracer.o(23280)
            return false
        }

        MethodTracer.o(23280)
        return true
    }

    override fun hashCode(): Int {
        MethodTracer.i(23279)
        var result = decorationType
        // A null picture contributes 0; for example, type 2 with a null picture hashes to 31*2+0 =
        // 62.
        result = 31 * result + (decorationPic?.hashCode() ?: 0)
        MethodTracer.o(23279)
        return result
    }

    override fun toString(): String {
        MethodTracer.i(23278)
        val decorationInfoStr = "SubMallDecorationInfo(decorationType=$decorationType, decorationPic=$decorationPic)"
        MethodTracer.o(23278)
        return decorationInfoStr
    }

}
