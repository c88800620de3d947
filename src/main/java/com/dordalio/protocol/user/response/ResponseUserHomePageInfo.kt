/*
 * Mutable Struct data class with one nullable Int, genderPopStatus.
 */
package com.dordalio.protocol.user.response

import com.zentezo.itnet.lthrift.Struct
import kotlin.jvm.JvmField

data class ResponseUserHomePageInfo(
    @JvmField
    var genderPopStatus: Int?
) : Struct
