/*
 * Response struct with a nullable Prompt, rcode, firstChargeAction and firstChargeIcon, so every
 * field needs a null check.
 */
package com.dordalio.protocol.assets.response

import com.zentezo.itnet.lthrift.Struct
import com.dordalio.protocol.common.Prompt
import kotlin.jvm.JvmField

data class ResponseCheckFirstChargeGiftBag (

  @JvmField var  prompt:Prompt?,

  @JvmField var  rcode:Int?,

  @JvmField var  firstChargeAction:String?,

  @JvmField var  firstChargeIcon:String?
) : Struct
