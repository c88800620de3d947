/*
 * Mutable Struct data class whose four fields, a Prompt and three Int codes, are all nullable.
 */
package com.dordalio.protocol.user.response

import com.zentezo.itnet.lthrift.Struct
import com.dordalio.protocol.common.Prompt
import kotlin.jvm.JvmField

data class ResponseUserFamilyInfo(
    @JvmField
    var prompt: Prompt?,
    @JvmField
    var rcode: Int?,
    @JvmField
    var userType: Int?,
    @JvmField
    var userMarker: Int?
) : Struct
