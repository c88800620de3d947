/*
 * Empty response struct with no fields, so every instance equals every other one, shares one hash
 * code and prints a fixed string.
 */
package com.dordalio.protocol.interact.response

import com.zentezo.itnet.lthrift.Struct

class ResponsGetSmallGameBattle : Struct {

    override fun equals(other: Any?): Boolean {
        return other is ResponsGetSmallGameBattle
    }

    override fun hashCode(): Int {
        return this::class.java.hashCode()
    }

    override fun toString(): String {
        return "ResponsGetSmallGameBattle()"
    }
}
