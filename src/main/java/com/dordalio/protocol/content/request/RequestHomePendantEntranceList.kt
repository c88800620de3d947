/*
 * Empty request Struct; equality only checks the type, so any two instances are equal and share
 * one hash.
 */
package com.dordalio.protocol.content.request

import com.zentezo.itnet.lthrift.Struct

class RequestHomePendantEntranceList:Struct {
    override fun equals(other: Any?): Boolean {
        if (other == null) {
            return false
        }
        if (this === other) {
            return true
        }
        if (other !is RequestHomePendantEntranceList) {
            return false
        }
        // No fields to compare, so passing the type check alone means equal.
        return true
    }

    override fun hashCode(): Int {
        return RequestHomePendantEntranceList::class.java.hashCode()
    }

    override fun toString(): String {
        return "RequestHomePendantEntranceList()"
    }
}
