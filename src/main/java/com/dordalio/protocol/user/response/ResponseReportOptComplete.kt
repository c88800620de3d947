/*
 * Fieldless reply to reporting an operation complete; instances hold no state.
 */
package com.dordalio.protocol.user.response

import com.zentezo.itnet.lthrift.Struct

class ResponseReportOptComplete : Struct {
    /**
     * Type check alone decides equality, in step with the class-based hashCode.
     */
    override fun equals(other: Any?): Boolean {
        if (other !is ResponseReportOptComplete) return false
        return true
    }

    override fun hashCode(): Int {
        return javaClass.hashCode()
    }

    override fun toString(): String {
        return "ResponseReportOptComplete()"
    }
}
