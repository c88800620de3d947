/*
 * Field-less request Struct; any two instances compare equal.
 */
package com.dordalio.protocol.social.request

import com.zentezo.itnet.lthrift.Struct

/**
 * 拉取新用户优惠入口提示
 */
class RequestFreshUserPricePrompt : Struct {
    override fun equals(other: Any?): Boolean = other is RequestFreshUserPricePrompt

    /**
     * A class-based hash stays consistent with equals, since all instances are equal.
     */
    override fun hashCode(): Int = RequestFreshUserPricePrompt::class.java.hashCode()

    override fun toString(): String = "RequestFreshUserPricePrompt()"
}
