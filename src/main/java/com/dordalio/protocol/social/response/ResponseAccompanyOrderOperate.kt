/*
 * Defines a Struct with no fields, so all of its instances are interchangeable.
 */
package com.dordalio.protocol.social.response

import com.zentezo.itnet.lthrift.Struct

class ResponseAccompanyOrderOperate : Struct {
    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is ResponseAccompanyOrderOperate) return false
        // With no fields to compare, any two instances are equal.
        return true
    }

    override fun hashCode(): Int {
        // The hash is taken from the class, so every instance gets the same hash, which agrees
        // with equals.
        return javaClass.hashCode()
    }

    override fun toString(): String {
        return "ResponseAccompanyOrderOperate()"
    }
}
