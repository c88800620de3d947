/*
 * Carries a nullable list of tab option cards, whose entries may also be null, plus a nullable
 * defaultSelectdOptionId.
 */
package com.dordalio.protocol.common.response

import com.zentezo.itnet.lthrift.Struct
import com.dordalio.protocol.common.TabOptionCard
import kotlin.jvm.JvmField

data class ResponseSocialTabInfo(
    @JvmField var tabOptionCards: List<TabOptionCard?>?,
    @JvmField var defaultSelectdOptionId: Int?
) : Struct
