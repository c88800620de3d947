package com.dordalio.protocol.interact.model

import com.zentezo.itnet.lthrift.Struct

/***
 * 直播间特效信息
 */
data class LiveEffectInfo (
    //特效ID
    @JvmField var effectId: Long?,
    //下载Url
    @JvmField var url: String?,
    //效验码
    @JvmField var md5: String?
): Struct
