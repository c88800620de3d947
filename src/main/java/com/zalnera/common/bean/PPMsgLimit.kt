/*
 * Immutable message limits, a message count and a user count, copied from the protocol msgLimit by
 * from.
 */
package com.zalnera.common.bean

import com.zentezo.zalnera.ZalneRaBusiness

data class PPMsgLimit(
    val msgCountLimit: Int,
    val msgUserCountLimit: Int,
) {
    companion object {

        @JvmStatic
        fun from(msgLimit: ZalneRaBusiness.msgLimit) =
            PPMsgLimit(
                msgLimit.msgCountLimit,
                msgLimit.msgUserCountLimit
            )
    }
}
