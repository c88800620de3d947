/*
 * Holds a nullable response code string and Prompt as a mutable lthrift Struct.
 */
package com.dordalio.protocol.common.response

import com.zentezo.itnet.lthrift.Struct
import com.dordalio.protocol.common.Prompt
import kotlin.jvm.JvmField

data class ResponseShowSendGiftNamed(
    @JvmField var rcode: String?,
    @JvmField var prompt: Prompt?
) : Struct
