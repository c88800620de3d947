/*
 * Holds the reply for a convenient gift: a Prompt, the gift product, an effect URL, a show flag
 * and an rcode.
 */
package com.dordalio.protocol.interact.response

import com.zentezo.itnet.lthrift.Struct
import com.dordalio.protocol.common.Prompt
import com.dordalio.protocol.interact.model.LiveGiftProduct
import kotlin.jvm.JvmField

data class ResponseConvenientGift(
  @JvmField var prompt: Prompt?,
  @JvmField var gift: LiveGiftProduct?,
  @JvmField var svgaEffectUrl: String?,
  @JvmField var showConvenientGift: Boolean?,
  @JvmField var rcode: Int?
) : Struct
