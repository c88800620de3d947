/*
 * A request Struct with no fields to send.
 */
package com.dordalio.protocol.content.request

import com.zentezo.itnet.lthrift.Struct

class RequestSingerMusicTopList: Struct {
    /**
     * Any two instances are equal, matching the shared class hash, so they are interchangeable as
     * keys.
     */
    override fun equals(other: Any?): Boolean = other is RequestSingerMusicTopList
    override fun hashCode(): Int = RequestSingerMusicTopList::class.java.hashCode()
    override fun toString(): String = "RequestSingerMusicTopList()"
}
