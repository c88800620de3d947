/*
 * Groups rule texts, interval settings, a list of user ids and a map-named String into one mutable
 * Struct record.
 */
package com.dordalio.protocol.interact.model

import com.zentezo.itnet.lthrift.Struct
import kotlin.jvm.JvmField

/**
 * No checks link the fields, so counterInterval and punishInterval may fall outside their min and
 * max, and total2SpyPlayerCountMap stays a plain String.
 */
data class PanelSetting(@JvmField var participantRuleText: String?,
                        @JvmField var counterRuleText: String?,
                        @JvmField var punishRuleText: String?,
                        @JvmField var anchorRuleText: String?,
                        @JvmField var counterInterval: Int?,
                        @JvmField var counterIntervalMin: Int?,
                        @JvmField var counterIntervalMax: Int?,
                        @JvmField var punishInterval: Int?,
                        @JvmField var punishIntervalMin: Int?,
                        @JvmField var punishIntervalMax: Int?,
                        @JvmField var banUserIdList: List<Long>?,
                        @JvmField var total2SpyPlayerCountMap: String?) : Struct
