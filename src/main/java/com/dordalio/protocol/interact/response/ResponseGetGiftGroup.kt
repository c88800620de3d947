/*
 * Response carrying gift groups with their general data, performanceId, a multi-receiver flag, top
 * banner, defaulGiftConfig and wealth info, plus prompt and rcode.
 */
package com.dordalio.protocol.interact.response

import com.zentezo.itnet.lthrift.Struct
import com.dordalio.protocol.common.LiveGeneralData
import com.dordalio.protocol.common.Prompt
import com.dordalio.protocol.common.WealthInfo
import com.dordalio.protocol.interact.model.DefaultGiftConfig
import com.dordalio.protocol.interact.model.GiftTopBanner
import com.dordalio.protocol.interact.model.LiveGiftGroup

data class ResponseGetGiftGroup(
    @JvmField var prompt: Prompt?,
    @JvmField var rcode: Int?,
    @JvmField var giftGroups: List<LiveGiftGroup>?,
    @JvmField var giftGroupsData: LiveGeneralData?,
    @JvmField var performanceId: String?,
    @JvmField var supportMultiReceiver: Boolean?,
    @JvmField var topBanner: GiftTopBanner?,
    @JvmField var defaulGiftConfig: DefaultGiftConfig?,
    @JvmField var wealthInfo: WealthInfo?,
) : Struct
