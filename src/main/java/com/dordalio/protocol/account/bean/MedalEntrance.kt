package com.dordalio.protocol.account.bean

import com.zentezo.itnet.lthrift.Struct

/**
 * 勋章专区.
 */
data class MedalEntrance(
    /**
     * 获得勋章数.
     */
    @JvmField var obtainCount: Int?,

    /**
     * 跳转地址.
     */
    @JvmField var action: String?,

    /**
     * 最新勋章列表.
     */
    @JvmField var medals: MutableList<Medal>?
) : Struct
