/*
 * One ping reply; PingResult treats a time of -1 as unanswered.
 */
package com.zentezo.component.itnet.ping

import androidx.annotation.Keep

@Keep
data class PingItem(
    var packageSize: Int = 0,
    var icmpSeq: Int = 0,
    var ttl: Int = 0,
    var time: Float = 0f
)
