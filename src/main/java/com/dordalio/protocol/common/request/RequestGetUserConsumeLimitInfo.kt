/*
 * Field-less request struct, so any two instances count as equal.
 */
package com.dordalio.protocol.common.request

import com.zentezo.itnet.lthrift.Struct

/**
 *
 * 获取用户消费设置信息
 */
class RequestGetUserConsumeLimitInfo(
): Struct {
    override fun equals(other: Any?): Boolean = other is RequestGetUserConsumeLimitInfo

    /**
     * Constant class hash keeps equal instances' hashes identical.
     */
    override fun hashCode(): Int = RequestGetUserConsumeLimitInfo::class.java.hashCode()

    override fun toString(): String = "RequestGetUserConsumeLimitInfo()"
}
