/*
 * Represents a response with no fields, so every instance equals every other.
 */
package com.dordalio.protocol.home.response

import com.zentezo.itnet.lthrift.Struct

class ResponseUserAcceptRoomInvite : Struct {

    override fun equals(other: Any?): Boolean {
        return other is ResponseUserAcceptRoomInvite
    }

    override fun hashCode(): Int {
        // Uses the class's own hash so all instances hash alike, which keeps it consistent with
        // equals.
        return ResponseUserAcceptRoomInvite::class.java.hashCode()
    }

    override fun toString(): String {
        return "ResponseUserAcceptRoomInvite()"
    }
}
