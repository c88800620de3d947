package com.dordalio.protocol.activity.response

import com.zentezo.itnet.lthrift.Struct

class ResponseShareActivityPage : Struct {
    // Carries no fields, so all instances are equal.
    override fun equals(other: Any?): Boolean = other is ResponseShareActivityPage

    /**
     * The class object's hash is used so every instance hashes the same, which keeps hashCode
     * consistent with equals.
     */
    override fun hashCode(): Int = ResponseShareActivityPage::class.java.hashCode()

    override fun toString(): String = "ResponseShareActivityPage()"
}
