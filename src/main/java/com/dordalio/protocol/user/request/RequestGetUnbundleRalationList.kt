/*
 * A Struct with no fields and hand-written equality, hashing and printing, so every instance
 * behaves alike.
 */
package com.dordalio.protocol.user.request

import com.zentezo.itnet.lthrift.Struct

class RequestGetUnbundleRalationList: Struct {

    override fun equals(other: Any?): Boolean {
        if (other !is RequestGetUnbundleRalationList) {
            return false
        }
        return true
    }

    /**
     * Hashing the class object gives every instance the same hash, which agrees with equals always
     * returning true.
     */
    override fun hashCode(): Int {
        return RequestGetUnbundleRalationList::class.java.hashCode()
    }

    override fun toString(): String {
        return "RequestGetUnbundleRalationList()"
    }
}
