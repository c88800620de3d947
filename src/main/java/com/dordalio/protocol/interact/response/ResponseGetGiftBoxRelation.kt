/*
 * Response holding a prompt, an rcode and a list of BoxRelationGift entries, each field nullable
 * and mutable.
 */
package com.dordalio.protocol.interact.response

import com.zentezo.itnet.lthrift.Struct
import com.dordalio.protocol.common.Prompt
import com.dordalio.protocol.interact.model.BoxRelationGift

data class ResponseGetGiftBoxRelation(
    @JvmField var prompt: Prompt?,
    @JvmField var rcode: Int?,
    @JvmField var gifts: List<BoxRelationGift>?,
) : Struct
