/*
 * Generic request envelope whose seq comes from SeqGenerator unless one is passed, and whose type
 * defaults to "req".
 */
package com.zentezo.component.itnet.push.impl.bean

import androidx.annotation.Keep

import com.zentezo.component.itnet.push.utils.SeqGenerator

@Keep
data class PushServiceRequest<T>(
    val service: String?,
    val seq: Long = SeqGenerator.getSeq(),
    val type: String = "req",
    val data: T?
)
