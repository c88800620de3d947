/*
 * Response Struct whose only field is a nullable prompt.
 */
package com.dordalio.protocol.common.response

import com.zentezo.itnet.lthrift.Struct
import com.dordalio.protocol.common.Prompt

import kotlin.jvm.JvmField

data class ResponseDelUploadFiel(
        @JvmField var prompt: Prompt?

       ) : Struct
