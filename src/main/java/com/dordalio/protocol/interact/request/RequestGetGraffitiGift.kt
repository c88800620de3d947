/*
 * Field-free request payload whose equals treats all instances as equal, so hashCode hashes the
 * class object to stay consistent with it.
 */
package com.dordalio.protocol.interact.request

import com.zentezo.itnet.lthrift.Struct

class RequestGetGraffitiGift: Struct {

    override fun equals(other: Any?): Boolean {
        if (other !is RequestGetGraffitiGift) return false
        return true
    }

    /**
     * Each instance gives the same hash, matching equals.
     */
    override fun hashCode(): Int {
        return RequestGetGraffitiGift::class.java.hashCode()
    }

    override fun toString(): String {
        return "RequestGetGraffitiGift()"
    }

}
