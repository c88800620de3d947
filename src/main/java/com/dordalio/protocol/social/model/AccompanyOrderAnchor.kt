package com.dordalio.protocol.social.model

import com.zentezo.itnet.lthrift.Struct
import com.dordalio.protocol.home.model.structMediaBanner

/**
 * @param banner Banner信息
 * @param type 陪玩是否已经下架
 * @param anchorCard 陪玩海报信息
 */
data class AccompanyOrderAnchor(
    @JvmField var banner: structMediaBanner?,
    @JvmField var type: Int?,
    @JvmField var anchorCard: AnchorCard?,
) : Struct
