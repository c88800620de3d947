/*
 * Defines an empty response type that implements Struct.
 */
package com.dordalio.protocol.account.response

import com.zentezo.itnet.lthrift.Struct

class ResponseRechangeBindPhone:Struct {
    override fun equals(other: Any?): Boolean = other is ResponseRechangeBindPhone

    /**
     * A constant hash per class keeps hashCode consistent with equals, which is true for every
     * pair of instances.
     */
    override fun hashCode(): Int = ResponseRechangeBindPhone::class.java.hashCode()

    override fun toString(): String = "ResponseRechangeBindPhone()"
}
