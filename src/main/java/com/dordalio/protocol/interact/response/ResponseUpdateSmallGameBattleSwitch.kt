package com.dordalio.protocol.interact.response

import com.zentezo.itnet.lthrift.Struct

/**
 * Carries no fields, so a successful reply is signalled only by the response arriving.
 */
class ResponseUpdateSmallGameBattleSwitch(): Struct {
    // Stateless response: every instance is equal to every other
    override fun equals(other: Any?): Boolean = other is ResponseUpdateSmallGameBattleSwitch

    /**
     * Hash is the class's own, matching equals, which treats every instance as equal.
     */
    override fun hashCode(): Int = ResponseUpdateSmallGameBattleSwitch::class.java.hashCode()

    override fun toString(): String = "ResponseUpdateSmallGameBattleSwitch()"
}
