package com.dordalio.protocol.user.model

import com.zentezo.itnet.lthrift.Struct

/**
 * 用户在厂商的账号
 * ThirdPartyAccount.kt
 */
data class ThirdPartyAccount(
    @JvmField var accountType: Int?,
    @JvmField var name: String?,
    @JvmField var iconUrl: String?,
    @JvmField var authState: Int?,
    @JvmField var authInfo: String?
) : Struct
