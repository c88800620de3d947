/*
 * Response struct with no fields, so every instance compares equal to any other.
 */
package com.dordalio.protocol.activity.response

class ResponseProgramSub : com.zentezo.itnet.lthrift.Struct {
    override fun equals(other: Any?): Boolean {
        return other is ResponseProgramSub
    }

    /**
     * The class hash keeps equal instances' hashes the same.
     */
    override fun hashCode(): Int {
        return this.javaClass.hashCode()
    }

    override fun toString(): String {
        return "ResponseProgramSub()"
    }
}
