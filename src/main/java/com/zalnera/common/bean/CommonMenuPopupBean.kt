/*
 * Holds a menu entry's text and integer type. Equality, hashing and string form are written by
 * hand, and each method is wrapped in matching tracer enter and exit calls with one id per method.
 */
package com.zalnera.common.bean

import com.zentezo.component.tekiapm.tracer.block.MethodTracer

data class CommonMenuPopupBean(
    val text: String,
    val type: Int
) {

    /**
     * Two beans are equal only when both text and type match, and every early return calls the
     * exit tracer before returning.
     */
    override fun equals(other: Any?): Boolean {
        MethodTracer.i(45561)
        if (this === other) {
            MethodTracer.o(45561)
            return true
        }

        if (other !is CommonMenuPopupBean) {
            MethodTracer.o(45561)
            return false
        }

        if (text != other.text) {
            MethodTracer.o(45561)
            return false
        }

        val result = type == other.type
        MethodTracer.o(45561)
        return result
    }

    override fun hashCode(): Int {
        MethodTracer.i(45560)
        var result = text.hashCode()
        // For a text hash h and type 2, the result is 31*h+2.
        result = 31 * result + type
        MethodTracer.o(45560)
        return result
    }

    override fun toString(): String {
        MethodTracer.i(45559)
        val s = "CommonMenuPopupBean(" +
                "text=$text, " +
                "type=$type)"
        MethodTracer.o(45559)
        return s
    }


}
