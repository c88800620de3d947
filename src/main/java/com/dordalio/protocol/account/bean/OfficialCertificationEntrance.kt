package com.dordalio.protocol.account.bean

import com.zentezo.itnet.lthrift.Struct
import com.dordalio.protocol.user.model.UserGlory

/**
 * 官方认证专区.
 */
data class OfficialCertificationEntrance(
    /**
     * 获得的认证数.
     */
    @JvmField var obtainCount: Int?,

    /**
     * 跳转地址.
     */
    @JvmField var action: String?,

    /**
     * 认证列表.
     */
    @JvmField var certifications: MutableList<UserGlory>?
) : Struct
