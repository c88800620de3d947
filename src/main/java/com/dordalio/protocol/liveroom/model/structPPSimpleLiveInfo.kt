package com.dordalio.protocol.liveroom.model

import com.zentezo.itnet.lthrift.Struct
import kotlin.jvm.JvmField

/** PP 直播间简单信息 */
data class structPPSimpleLiveInfo(
    /** 直播间房间ID */
    @JvmField
    var roomId: Long?,

    /** 直播ID */
    @JvmField
    var liveId: Long?,

    /** 直播间名称 */
    @JvmField
    var name: String?,

    /** 封面 */
    @JvmField
    var cover: String?,

    /** 直播间简介 */
    @JvmField
    var introduction: String?,

    /** 品牌 */
    @JvmField
    var brand: String?
) : Struct
