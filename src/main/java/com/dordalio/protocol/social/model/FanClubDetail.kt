/*
 * Struct with no fields; any two FanClubDetail instances compare equal.
 */
package com.dordalio.protocol.social.model

import com.zentezo.itnet.lthrift.Struct

class FanClubDetail : Struct {

    override fun equals(other: Any?): Boolean {
        return other is FanClubDetail
    }

    /**
     * Every instance gets the class object's hash, which keeps it consistent with equals.
     */
    override fun hashCode(): Int = FanClubDetail::class.java.hashCode()

    override fun toString(): String = "FanClubDetail()"
}
