package com.dordalio.protocol.common.request

import com.zentezo.itnet.lthrift.Struct

/**
 * 通用的菜单 Item 的检查
 */
data class  RequestMenuItemCheck(
    @JvmField var type: Int?
) : Struct
