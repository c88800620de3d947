/*
 * Carries four nullable fields together: a prompt, an action string, a next-request timestamp and
 * a lottery pop.
 */
package com.dordalio.protocol.content.response

import com.zentezo.itnet.lthrift.Struct
import com.dordalio.protocol.common.Prompt
import com.dordalio.protocol.content.model.OneLotteryPop

data class ResponseGetOneRandomAnchorQual(
    @JvmField var prompt: Prompt?,
    @JvmField var action: String?,
    @JvmField var nextRequestTimestamp: Long?,
    @JvmField var oneLotteryPop: OneLotteryPop?
) : Struct
