/*
 * Carries a live room's basic settings as a Struct; every property may be null and is a public
 * Java field.
 */
package com.dordalio.protocol.liveroom.model

import com.zentezo.itnet.lthrift.Struct

data class structLiveBaseInfo(
    @JvmField var liveId: Long?,
    @JvmField var band: String?,
    @JvmField var liveTitle: String?,
    @JvmField var liveModeId: Int?,
    @JvmField var liveRoomBgUrl: String?,
    @JvmField var playWayIcon: String?,         //直播播放方式图标
    @JvmField var playWayDesc: String?          //直播播放方式文案

): Struct
