package com.dordalio.protocol.user.model

import com.zentezo.itnet.lthrift.Struct

/**
 * 标签
 * UserTag.kt
 */
data class UserTag(
    @JvmField var tagId: Long?,
    @JvmField var tagName: String?,
    @JvmField var tagValue: String?
) : Struct
