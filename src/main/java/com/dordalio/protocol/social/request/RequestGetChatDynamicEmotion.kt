/*
 * A request Struct with no fields, so every instance equals every other and prints the same.
 */
package com.dordalio.protocol.social.request

import com.zentezo.itnet.lthrift.Struct

class RequestGetChatDynamicEmotion : Struct {
    override fun equals(other: Any?): Boolean {
        return other is RequestGetChatDynamicEmotion
    }

    /**
     * Hashing the class gives all instances one hash, consistent with equals.
     */
    override fun hashCode(): Int = RequestGetChatDynamicEmotion::class.java.hashCode()

    override fun toString(): String = "RequestGetChatDynamicEmotion()"
}
