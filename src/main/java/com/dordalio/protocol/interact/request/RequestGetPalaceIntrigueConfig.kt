/*
 * Stateless request payload with no fields. Since the class is final, equals accepts any instance
 * of it.
 */
package com.dordalio.protocol.interact.request

import com.zentezo.itnet.lthrift.Struct

class RequestGetPalaceIntrigueConfig: Struct {

    override fun equals(other: Any?): Boolean {
        if (other !is RequestGetPalaceIntrigueConfig) return false
        return true
    }

    /**
     * Every instance returns this same class hash, as equal objects must.
     */
    override fun hashCode(): Int {
        return RequestGetPalaceIntrigueConfig::class.java.hashCode()
    }

    override fun toString(): String {
        return "RequestGetPalaceIntrigueConfig()"
    }

}
