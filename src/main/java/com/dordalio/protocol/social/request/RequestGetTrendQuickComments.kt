/*
 * A request Struct with no fields, so every instance equals every other and prints the same.
 */
package com.dordalio.protocol.social.request

import com.zentezo.itnet.lthrift.Struct

class RequestGetTrendQuickComments : Struct {
    override fun equals(other: Any?): Boolean {
        return other is RequestGetTrendQuickComments
    }

    /**
     * Hashing the class gives all instances one hash, consistent with equals.
     */
    override fun hashCode(): Int = RequestGetTrendQuickComments::class.java.hashCode()

    override fun toString(): String = "RequestGetTrendQuickComments()"
}
