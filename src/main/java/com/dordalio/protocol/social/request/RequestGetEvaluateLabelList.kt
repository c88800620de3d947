/*
 * Request Struct carrying no fields; equals accepts any instance of it, and hashCode and toString
 * return constants.
 */
package com.dordalio.protocol.social.request

import com.zentezo.itnet.lthrift.Struct

/**
 * 评价标签列表获取请求
 */
class RequestGetEvaluateLabelList : Struct {
    override fun equals(other: Any?): Boolean = other is RequestGetEvaluateLabelList

    override fun hashCode(): Int = RequestGetEvaluateLabelList::class.java.hashCode()

    override fun toString(): String = "RequestGetEvaluateLabelList()"
}
