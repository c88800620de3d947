/*
 * Struct data class pairing a live id with a nullable countdown value.
 */
package com.dordalio.protocol.content.model

import com.zentezo.itnet.lthrift.Struct

data class OneLotteryPop(
    @JvmField var liveId: Long?,
    @JvmField var countDown: Int?
): Struct {
}
