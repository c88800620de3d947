/*
 * Fieldless response for showing a relation pendant, so instances carry nothing to compare.
 */
package com.dordalio.protocol.user.response

import com.zentezo.itnet.lthrift.Struct

class ResponseShowUserRelationPendant : Struct {
    /**
     * Every instance equals every other, since hashCode is shared per class.
     */
    override fun equals(other: Any?): Boolean {
        if (other !is ResponseShowUserRelationPendant) return false
        return true
    }

    override fun hashCode(): Int {
        return javaClass.hashCode()
    }

    override fun toString(): String {
        return "ResponseShowUserRelationPendant()"
    }
}
