/*
 * Reply payload of getRtcConfig, holding one nullable configJson string.
 */
package com.zentezo.fm.rtcdorime.protocol.response

import com.zentezo.itnet.lthrift.Struct

import kotlin.jvm.JvmField

data class ResponseGetRtcConfig(
    @JvmField
    var configJson:String?,

) : Struct
