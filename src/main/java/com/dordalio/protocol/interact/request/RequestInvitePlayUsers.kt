/*
 * A Struct with no fields, so equality, hashing and text treat all instances alike.
 */
package com.dordalio.protocol.interact.request

import com.zentezo.itnet.lthrift.Struct

class RequestInvitePlayUsers ():Struct {

    override fun equals(other: Any?): Boolean {
        return other is RequestInvitePlayUsers
    }

    /**
     * Hashing the class keeps equal instances hashing alike.
     */
    override fun hashCode(): Int {
        return this.javaClass.hashCode()
    }

    override fun toString(): String {
        return "RequestInvitePlayUsers()"
    }
}
