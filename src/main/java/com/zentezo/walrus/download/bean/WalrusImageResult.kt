/*
 * Image counterpart of the font result, with equality, hash and text form depending only on id;
 * each traced method closes its trace before every return.
 */
package com.zentezo.walrus.download.bean

import com.zentezo.component.tekiapm.tracer.block.MethodTracer

data class WalrusImageResult(
    var id: String = ""
) : WalrusResourceResult() {

    /**
     * Checks identity first, then type, then id, so inherited fields take no part in the
     * comparison.
     */
    override fun equals(other: Any?): Boolean {
        MethodTracer.i(60933)
        if (this === other) {
            MethodTracer.o(60933)
            return true
        }
        if (other !is WalrusImageResult) {
            MethodTracer.o(60933)
            return false
        }
        if (id != other.id) {
            MethodTracer.o(60933)
            return false
        }
        MethodTracer.o(60933)
        return true
    }

    /**
     * Derived from id alone to stay consistent with equals.
     */
    override fun hashCode(): Int {
        MethodTracer.i(60932)
        val result = id.hashCode()
        MethodTracer.o(60932)
        return result
    }

    override fun toString(): String {
        MethodTracer.i(60931)
        val result = "WalrusImageResult(id=$id)"
        MethodTracer.o(60931)
        return result
    }
}
