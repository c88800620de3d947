/*
 * Empty request payload with no fields, where any two instances compare equal and hashCode uses
 * the class object's hash.
 */
package com.dordalio.protocol.interact.request

import com.zentezo.itnet.lthrift.Struct

class RequestGetGraffitiHistoryList: Struct {

    override fun equals(other: Any?): Boolean {
        if (other !is RequestGetGraffitiHistoryList) return false
        return true
    }

    override fun hashCode(): Int {
        return RequestGetGraffitiHistoryList::class.java.hashCode()
    }

    override fun toString(): String {
        return "RequestGetGraffitiHistoryList()"
    }

}
