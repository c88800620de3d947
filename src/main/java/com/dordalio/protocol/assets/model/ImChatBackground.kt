package com.dordalio.protocol.assets.model

import com.zentezo.itnet.lthrift.Struct

import kotlin.jvm.JvmField

/**
 * im聊天背景
 */
data class ImChatBackground(
    @JvmField var bgId: Long?,
    @JvmField var thumbUrl: String?,
    @JvmField var validTime: Int?,
    @JvmField var name: String?,
    @JvmField var using: Boolean?,
    @JvmField var bgPag: String?,
    @JvmField var type: Int?,
    @JvmField var validTimeDesc: String?,
) : Struct
