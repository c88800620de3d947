package com.dordalio.protocol.home.model

import com.zentezo.itnet.lthrift.Struct

/**
 * 全明星角标; tagName is shown in place of the card's label when present.
 */
data class AllStarMarkInfo(
    @JvmField var tagName: String?
) : Struct
