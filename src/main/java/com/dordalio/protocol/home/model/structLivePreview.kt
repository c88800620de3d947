package com.dordalio.protocol.home.model

import com.zentezo.itnet.lthrift.Struct
import com.dordalio.protocol.liveroom.model.callChannel
import com.dordalio.protocol.liveroom.model.structLiveBaseInfo
import com.dordalio.protocol.liveroom.model.structLiveSeat
import com.dordalio.protocol.user.model.structLiveUser

/**
 * 预览房间 \type structLivePreview
 * category 分区
 * callChannel 连麦通道
 * seatInfos 麦位信息
 * njUser 房主
 * liveBaseInfo 直播基本信息
 * singerId 主播id
 */
data class structLivePreview(
        @JvmField var category: structFootnote?,
        @JvmField var callChannel: callChannel?,
        @JvmField var seatInfos: List<structLiveSeat?>?,
        @JvmField var njUser: structLiveUser?,
        @JvmField var liveBaseInfo: structLiveBaseInfo?,
        @JvmField var singerId: kotlin.Long?
) : Struct
