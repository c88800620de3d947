/*
 * Carries a single nullable Boolean flag for showing or hiding.
 */
package com.dordalio.protocol.common.request

import com.zentezo.itnet.lthrift.Struct

import kotlin.jvm.JvmField

data class RequestShowSendGiftNamed(
    /* true:显示  false:不显示 */
    @JvmField
    var isShow: Boolean?,
) : Struct
