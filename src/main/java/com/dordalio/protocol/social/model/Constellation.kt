package com.dordalio.protocol.social.model

import com.zentezo.itnet.lthrift.Struct

/**
 * 星座
 */
data class Constellation (
    @JvmField
    var constellationiId: Int?,
    @JvmField
    var name: String?,
    @JvmField
    var iconUrl: String?,
    @JvmField
    var detailAction: String?        //行为
) : Struct
