/*
 * Generic response envelope whose fields are all nullable; when omitted, type defaults to "resp",
 * status to -1, and msg and delay to null.
 */
package com.zentezo.component.itnet.push.impl.bean

import androidx.annotation.Keep

import com.zentezo.component.itnet.push.impl.serviceApi.RespDelay

@Keep
data class PushServiceResponse<T>(
    val service: String?,
    val req: Long?,
    val type: String? = "resp",
    val data: T?,
    val status: Int? = -1,
    val msg: String? = null,
    val delay: RespDelay? = null,
)
