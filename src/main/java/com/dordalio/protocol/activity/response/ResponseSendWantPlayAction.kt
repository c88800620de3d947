package com.dordalio.protocol.activity.response

import com.zentezo.itnet.lthrift.Struct

class ResponseSendWantPlayAction : Struct {
    // Carries no fields, so all instances are equal.
    override fun equals(other: Any?): Boolean = other is ResponseSendWantPlayAction

    /**
     * The class object's hash is used so every instance hashes the same, which keeps hashCode
     * consistent with equals.
     */
    override fun hashCode(): Int = ResponseSendWantPlayAction::class.java.hashCode()

    override fun toString(): String = "ResponseSendWantPlayAction()"
}
