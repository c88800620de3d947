/*
 * A Struct with no fields that writes its own equality, hashing and printing in place of data
 * class ones.
 */
package com.dordalio.protocol.user.request

import com.zentezo.itnet.lthrift.Struct

class RequestGetAttributionResult: Struct {

    /**
     * Any two instances compare equal, since there is no state that could differ.
     */
    override fun equals(other: Any?): Boolean {
        if (other !is RequestGetAttributionResult) {
            return false
        }
        return true
    }

    override fun hashCode(): Int {
        return RequestGetAttributionResult::class.java.hashCode()
    }

    override fun toString(): String {
        return "RequestGetAttributionResult()"
    }
}
