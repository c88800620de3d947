/*
 * Defines a response type with no state that implements Struct.
 */
package com.dordalio.protocol.account.response

import com.zentezo.itnet.lthrift.Struct

class ResponseUpdatePlaylist : Struct {
    /**
     * Equality depends on the type alone, since instances carry no fields.
     */
    override fun equals(other: Any?): Boolean = other is ResponseUpdatePlaylist

    override fun hashCode(): Int = ResponseUpdatePlaylist::class.java.hashCode()

    override fun toString(): String = "ResponseUpdatePlaylist()"
}
