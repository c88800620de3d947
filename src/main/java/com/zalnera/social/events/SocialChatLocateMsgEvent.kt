/*
 * Event asking the chat view to scroll so that a given message becomes visible, with value
 * equality based only on that message.
 */
package com.zalnera.social.events

import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import io.rong.imlib.model.Message

/**
 * 定位到某条聊天消息到当前可见位置
 * @param message   定位目标消息
 */
class SocialChatLocateMsgEvent(val message: Message) {
    override fun equals(other: Any?): Boolean {
        MethodTracer.i(26027)
        if (this === other) {
            MethodTracer.o(26027)
            return true
        }
        if (other !is SocialChatLocateMsgEvent) {
            MethodTracer.o(26027)
            return false
        }
        // Two events are equal when their messages are equal by Message's own equals, and hashCode
        // hashes only the message, so equal events share a hash.
        return (message == other.message).apply { MethodTracer.o(26027) }
    }

    override fun hashCode(): Int {
        MethodTracer.i(26026)
        return message.hashCode().apply { MethodTracer.o(26026) }
    }

    override fun toString(): String {
        MethodTracer.i(26025)
        return "SocialChatLocateMsgEvent(message=$message)".apply {
            MethodTracer.o(26025)
        }
    }
}
