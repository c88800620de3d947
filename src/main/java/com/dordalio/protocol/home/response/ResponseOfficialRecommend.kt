/*
 * Holds the official recommendation reply as a Struct: an optional prompt, a status code and a
 * list of official card entries, each nullable.
 */
package com.dordalio.protocol.home.response

import com.zentezo.itnet.lthrift.Struct
import com.dordalio.protocol.common.Prompt
import com.dordalio.protocol.home.model.structOfficialCardInfo

import kotlin.jvm.JvmField

data class ResponseOfficialRecommend(
        @JvmField var prompt: Prompt?,
        @JvmField var rcode: Int?,
        @JvmField var recommendInfo: List<structOfficialCardInfo>?
) : Struct {
}
