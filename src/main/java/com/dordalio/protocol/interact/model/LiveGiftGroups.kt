/*
 * Wraps a nullable, mutable list of LiveGiftGroup entries as one Struct.
 */
package com.dordalio.protocol.interact.model

import com.zentezo.itnet.lthrift.Struct
import kotlin.jvm.JvmField

data class LiveGiftGroups (
    @JvmField var groups: List<LiveGiftGroup>?
): Struct
