/*
 * Stands for an empty Struct whose instances are all equal and share one hash.
 */
package com.dordalio.protocol.interact.model

import com.zentezo.itnet.lthrift.Struct

class LiveGiftFanClubInfo : Struct {

    override fun equals(other: Any?): Boolean {
        return other is LiveGiftFanClubInfo
    }

    override fun hashCode(): Int {
        return LiveGiftFanClubInfo::class.java.hashCode()
    }

    override fun toString(): String {
        return "LiveGiftFanClubInfo()"
    }
}
