/*
 * Field-less request struct; every instance equals every other.
 */
package com.dordalio.protocol.common.request

import com.zentezo.itnet.lthrift.Struct

/**
 * 获取添加企微提醒弹窗弹出的次数
 */
class RequestFeedbackPopTimes(
): Struct {
    override fun equals(other: Any?): Boolean = other is RequestFeedbackPopTimes

    /**
     * Hashing the class keeps all equal instances' hashes the same.
     */
    override fun hashCode(): Int = RequestFeedbackPopTimes::class.java.hashCode()

    override fun toString(): String = "RequestFeedbackPopTimes()"
}
