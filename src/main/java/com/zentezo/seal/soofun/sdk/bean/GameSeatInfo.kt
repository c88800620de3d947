/*
 * Holds one user's seat record, defaulting to an empty id and zeros.
 */
package com.zentezo.seal.soofun.sdk.bean

import com.zentezo.seal.assistant.ISealStruct

class GameSeatInfo : ISealStruct {

    var userId = ""
    var optType = 0
    var prepareStatus = 0
    var seat = 0

    /**
     * Equality checks userId alone, so records that differ only in seat or status are equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (GameSeatInfo::class.java != other?.javaClass) return false
        other as GameSeatInfo
        if (userId != other.userId) return false
        return true
    }

    override fun hashCode(): Int {
        return userId.hashCode()
    }

}
