/*
 * Holds the data for one live room card as a single mutable record: its id, cover, title and
 * labels, its users, seated users and singers, its PK flags and display extras such as corner
 * marks and effects. Every field is nullable, so code reading the card must handle any of them
 * being absent.
 */
package com.dordalio.protocol.home.model

import com.zentezo.itnet.lthrift.Struct
import com.dordalio.protocol.common.CommonEffect
import com.dordalio.protocol.common.StructIconText
import com.dordalio.protocol.interact.model.SmallGameLive
import com.dordalio.protocol.user.model.SimpleUser

import kotlin.jvm.JvmField

data class structLiveCard(
    @JvmField var liveId: Long?,
    @JvmField var liveCover: String?,
    @JvmField var liveTitle: String?,
    @JvmField var label: String?,
    @JvmField var labelColor: List<String>?,
    @JvmField var heat: Int?,
    @JvmField var pkOrNot: Boolean?,
    @JvmField var njUser: SimpleUser?,
    @JvmField var onSeatUser: List<SimpleUser>?,
    @JvmField var isOnSeat: Boolean?,
    @JvmField var icon: String?,
    @JvmField var allStarMarkInfo: AllStarMarkInfo?,
    @JvmField var liveModeId: Int?,
    @JvmField var singer: SimpleUser?,
    @JvmField var effectType: Int?,
    @JvmField var footnote: structFootnote?,
    @JvmField var dynCoverUrl: String?,
    @JvmField var playWayInfo: StructIconText?,
    @JvmField var liveIntroduction: String?,
    @JvmField var liveFeatureInfo: StructIconText?,
    @JvmField var specialSeatUser: SimpleUser?,
    @JvmField var liveCornerMark: LiveCardCornerMark?,
    // 小游戏直播信息
    @JvmField var smallGameInfo: SmallGameLive?,
    @JvmField var roomFrame: CommonEffect?,
    // 多人唱歌（演唱歌手列表）
    @JvmField var singers: List<SimpleUser>?,
    // 是否为轮次歌曲PK,true 是轮次PK，false 非轮次PK
    @JvmField var roundSingPk: Boolean?
) : Struct
