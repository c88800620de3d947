/*
 * Response with graffiti gift products plus graffitiMinDrawCount and graffitiMaxDrawCount, both
 * nullable Ints with no range enforced by this class.
 */
package com.dordalio.protocol.interact.response

import com.zentezo.itnet.lthrift.Struct
import com.dordalio.protocol.common.Prompt
import com.dordalio.protocol.interact.model.LiveGiftProduct

data class ResponseGetGraffitiGift(
    @JvmField var prompt: Prompt?,
    @JvmField var rcode: Int?,
    @JvmField var gifts: List<LiveGiftProduct>?,
    @JvmField var graffitiMinDrawCount: Int?,
    @JvmField var graffitiMaxDrawCount: Int?,
) : Struct
