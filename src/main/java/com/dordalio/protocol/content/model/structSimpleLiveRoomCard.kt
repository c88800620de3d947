package com.dordalio.protocol.content.model

import com.zentezo.itnet.lthrift.Struct
import com.dordalio.protocol.home.model.structFootnote

/**
 * 最简单的直播卡片
 */
data class structSimpleLiveRoomCard(
   @JvmField var njId: Long?,
   @JvmField var liveId: Long?,
   @JvmField var liveState: Int?,
   @JvmField var footnote: structFootnote?,
   @JvmField var heat: Int?,
   @JvmField var njAvatar: String?,
   @JvmField var njNickName: String?,
   @JvmField var continueDays: Int?,
   @JvmField var continueDaysColor: String?
) : Struct {
}
