/*
 * Response struct whose only member is a nullable Prompt, with data-class equality over it.
 */
package com.dordalio.protocol.assets.response

import com.zentezo.itnet.lthrift.Struct
import com.dordalio.protocol.common.Prompt
import kotlin.jvm.JvmField

data class ResponseUseLiveBackground (

  @JvmField var  prompt:Prompt?
) : Struct
