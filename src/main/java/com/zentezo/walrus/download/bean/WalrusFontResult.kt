/*
 * Holds the identifier of a font resource result and bases equality, hashing and text form on that
 * identifier alone; every return path closes the trace it opened on entry.
 */
package com.zentezo.walrus.download.bean

import com.zentezo.component.tekiapm.tracer.block.MethodTracer

data class WalrusFontResult(
    var fontId: String = ""
) : WalrusResourceResult() {

    /**
     * This explicit override replaces the data-class version and compares only fontId, so two
     * results with fontId "a" are equal whatever state they inherit.
     */
    override fun equals(other: Any?): Boolean {
        MethodTracer.i(60816)
        if (this === other) {
            MethodTracer.o(60816)
            return true
        }

        if (other !is WalrusFontResult) {
            MethodTracer.o(60816)
            return false
        }

        if (fontId != other.fontId) {
            MethodTracer.o(60816)
            return false
        }

        MethodTracer.o(60816)
        return true
    }

    override fun hashCode(): Int {
        MethodTracer.i(60815)
        // Built from fontId only, matching equals, so equal results hash alike.
        val result = fontId.hashCode()
        MethodTracer.o(60815)
        return result
    }

    override fun toString(): String {
        MethodTracer.i(60814)
        val fontResult = "WalrusFontResult(fontId=$fontId)"
        MethodTracer.o(60814)
        return fontResult
    }
}
