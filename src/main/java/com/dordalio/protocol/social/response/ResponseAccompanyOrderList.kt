/*
 * Carries a list of AccompanyOrderAnchor entries along with page, tab and countdown fields. Every
 * field is nullable, so readers must handle null, including for anchorList.
 */
package com.dordalio.protocol.social.response

import com.zentezo.itnet.lthrift.Struct
import com.dordalio.protocol.social.model.AccompanyOrderAnchor
import kotlin.jvm.JvmField

data class ResponseAccompanyOrderList(
    @JvmField var newUserCountdown: Long?,
    @JvmField var lastPage: Boolean?,
    @JvmField var tabId: String?,
    @JvmField var anchorList: List<AccompanyOrderAnchor>?,
    @JvmField var performanceId: String?,
) : Struct
