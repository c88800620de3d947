/*
 * Response struct with no fields, so all instances are interchangeable.
 */
package com.dordalio.protocol.user.response

import com.zentezo.itnet.lthrift.Struct

class ResponseChangeRelationRemark : Struct {
    /**
     * Equal to any instance of this type, matching the class-based hashCode.
     */
    override fun equals(other: Any?): Boolean {
        if (other !is ResponseChangeRelationRemark) return false
        return true
    }

    override fun hashCode(): Int {
        return javaClass.hashCode()
    }

    override fun toString(): String {
        return "ResponseChangeRelationRemark()"
    }
}
