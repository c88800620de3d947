package com.dordalio.protocol.interact.model

import com.zentezo.itnet.lthrift.Struct

/***
 * 直播间字体信息
 */
data class LiveFontInfo (
    //字体ID
    @JvmField var fontId: Long?,
    //下载Url
    @JvmField var url: String?,
    //效验码
    @JvmField var md5: String?
): Struct
