/*
 * Models one trend search result, reusing LiveSearchCard for a shared live room and SimpleUser for
 * people.
 */
package com.dordalio.protocol.content.model

import com.zentezo.itnet.lthrift.Struct
import com.dordalio.protocol.user.model.SimpleUser

import kotlin.jvm.JvmField

/**
 * imgs and contentAtUsers may be null or empty, and equals treats those two states as different.
 */
data class TrendSearchCard(
    @JvmField
    var trendId: Long?,
    @JvmField
    var text: String?,
    @JvmField
    var imgs: List<String>?,
    @JvmField
    var shareLive: LiveSearchCard?,
    @JvmField
    var author: SimpleUser?,
    @JvmField
    var timestamp: Long?,
    @JvmField
    var trendType: Int?,
    @JvmField
    var reportJson: String?,
    @JvmField
    var contentAtUsers: List<SimpleUser>?,
) : Struct
