/*
 * Wraps the icon, name and action strings of a ZalneRaBusiness structAction in a data class.
 * Equals, hashCode and toString are written out by hand, and each is bracketed by tracer enter and
 * exit calls.
 */
package com.zalnera.common.bean

import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zentezo.zalnera.ZalneRaBusiness

data class CommonStructAction(
    val icon: String,
    val name: String,
    val action: String
) {
    companion object {
        fun from(structAction: ZalneRaBusiness.structAction): CommonStructAction {
            MethodTracer.i(45571)
            // The arguments are positional, so the getters must stay in icon, name, action order;
            // all three are strings, so a swap would still compile and would put values in the
            // wrong fields.
            val commonStructAction=CommonStructAction(
                structAction.getIcon(),
                structAction.getName(),
                structAction.getAction()
            )
            MethodTracer.o(45571)
            return commonStructAction
        }
    }

    /**
     * The fields are compared as icon, then name, then action, stopping at the first mismatch, and
     * the exit tracer runs before every return.
     */
    override fun equals(other: Any?): Boolean {
        MethodTracer.i(45576)
        if (this === other) {
            MethodTracer.o(45576)
            return true
        }

        if (other !is CommonStructAction) {
            MethodTracer.o(45576)
            return false
        }

        if (icon != other.icon) {
            MethodTracer.o(45576)
            return false
        }

        if (name != other.name) {
            MethodTracer.o(45576)
            return false
        }

        val result = action == other.action
        MethodTracer.o(45576)
        return result
    }

    override fun hashCode(): Int {
        MethodTracer.i(45575)
        // With field hashes a, b and c, the result is 31*(31*a+b)+c in ordinary Int arithmetic.
        var result = icon.hashCode()
        result = 31 * result + name.hashCode()
        result = 31 * result + action.hashCode()
        MethodTracer.o(45575)
        return result
    }

    override fun toString(): String {
        MethodTracer.i(45574)
        val s = "CommonStructAction(" +
                "icon=$icon, " +
                "name=$name, " +
                "action=$action)"
        MethodTracer.o(45574)
        return s
    }
}
