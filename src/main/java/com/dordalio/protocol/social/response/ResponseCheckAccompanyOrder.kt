/*
 * Returns an optional check status code together with an optional pay link string.
 */
package com.dordalio.protocol.social.response

import com.zentezo.itnet.lthrift.Struct
import kotlin.jvm.JvmField

data class ResponseCheckAccompanyOrder(
    @JvmField var checkStatus: Int?,
    @JvmField var payLinkInfo: String?,
) : Struct
