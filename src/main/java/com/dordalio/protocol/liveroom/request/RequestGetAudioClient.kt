/*
 * Request struct with no fields; equals, hashCode and toString are written by hand because a data
 * class needs at least one property.
 */
package com.dordalio.protocol.liveroom.request

class RequestGetAudioClient @JvmOverloads constructor() : com.zentezo.itnet.lthrift.Struct {
    override fun equals(other: Any?): Boolean {
        if (other !is RequestGetAudioClient) return false
        return true
    }

    override fun hashCode(): Int {
        // Hashing the Class object gives every instance the same hash, matching equals, which
        // treats all instances as equal.
        return RequestGetAudioClient::class.java.hashCode()
    }

    override fun toString(): String {
        return "RequestGetAudioClient()"
    }
}
