/*
 * Describes one trend topic as a Struct record, holding its text fields and its list of
 * TrendTemplate entries.
 */
package com.dordalio.protocol.social.model

import com.zentezo.itnet.lthrift.Struct

data class TrendTopic(
    @JvmField
    var topicId: Long?,
    @JvmField
    var topicName: String?,
    @JvmField
    var inputText: String?,
    @JvmField
    var topicTips: String?,
    @JvmField
    var templates: List<TrendTemplate>?
) : Struct
