/*
 * Fieldless request struct with explicit value semantics: all instances compare equal and share
 * one hash.
 */
package com.dordalio.protocol.liveroom.request

import com.zentezo.itnet.lthrift.Struct

/**
 * 近期表情列表请求
 */
class RequestLatelyEmotionList() : Struct {

    override fun equals(other: Any?): Boolean {
        if (other is RequestLatelyEmotionList) {
            return true
        } else {
            return false
        }
    }

    override fun hashCode(): Int {
        // A class-based hash keeps equal instances hashing alike.
        return RequestLatelyEmotionList::class.java.hashCode()
    }

    override fun toString(): String {
        return "RequestLatelyEmotionList()"
    }
}
