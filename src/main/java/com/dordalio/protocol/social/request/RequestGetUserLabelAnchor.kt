/*
 * A request struct carrying gender, a performanceId and user labels, where each field is nullable
 * and mutable.
 */
package com.dordalio.protocol.social.request

import com.zentezo.itnet.lthrift.Struct

data class RequestGetUserLabelAnchor(
    /**
     * 性别
     */
    @JvmField var gender: Int?,
    /**
     * 需求id
     */
    @JvmField var performanceId: String?,
    /**
     * 用户标签
     */
    @JvmField var userLabels: List<String>?,
) : Struct
