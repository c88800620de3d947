package com.dordalio.protocol.user.model

import com.zentezo.itnet.lthrift.Struct
import com.dordalio.protocol.common.StructIconText

/**
 * 用户
 * SimpleUser.kt
 */
data class SimpleUser(
    @JvmField var userId: Long?,
    @JvmField var name: String?,
    @JvmField var avatar: String?,
    @JvmField var gender: Int?,
    @JvmField var age: Int?,
    @JvmField var signature: String?,
    @JvmField var voice: String?,
    @JvmField var userSetting: String?,
    @JvmField var country: String?,
    @JvmField var province: String?,
    @JvmField var city: String?,
    @JvmField var bizRole: Int?,
    @JvmField var onlineStatus: Boolean?,
    @JvmField var band: String?,
    @JvmField var genderConfig: Int?,
    @JvmField var nameIconText: StructIconText?
) : Struct
