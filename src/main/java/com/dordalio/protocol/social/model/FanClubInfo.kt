/*
 * Struct with no fields; equals accepts every FanClubInfo instance as equal.
 */
package com.dordalio.protocol.social.model

import com.zentezo.itnet.lthrift.Struct

class FanClubInfo : Struct {

    override fun equals(other: Any?): Boolean {
        return other is FanClubInfo
    }

    /**
     * A hash taken from the class makes all instances hash alike, as equals requires.
     */
    override fun hashCode(): Int = FanClubInfo::class.java.hashCode()

    override fun toString(): String = "FanClubInfo()"
}
