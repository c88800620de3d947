/*
 * Field-less Struct response whose instances are interchangeable: any two compare equal.
 */
package com.dordalio.protocol.user.response

import com.zentezo.itnet.lthrift.Struct

class ResponseChangeRelationCardVisible : Struct {
    override fun equals(other: Any?): Boolean {
        return other is ResponseChangeRelationCardVisible
    }

    /**
     * All instances share the Class object's hash, consistent with the type-only equals.
     */
    override fun hashCode(): Int {
        return ResponseChangeRelationCardVisible::class.java.hashCode()
    }

    override fun toString(): String {
        return "ResponseChangeRelationCardVisible()"
    }
}
