package com.dordalio.protocol.account.bean

import com.zentezo.itnet.lthrift.Struct
import com.dordalio.protocol.common.Image

/**
 * 用户勋章.
 */
data class Medal(
    /**
     * 勋章名称.
     */
    @JvmField var name: String?,

    /**
     * 勋章图标.
     */
    @JvmField var icon: Image?
) : Struct
