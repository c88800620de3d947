package com.dordalio.protocol.home.model

import com.zentezo.itnet.lthrift.Struct

/**
 * 直播卡片类型 \type structLiveMediaCard
 * live 主卡片
 * badge_text 类型标示
 * report_data 上报数据
 * ad_new 广告卡片
 * rec_anchor 推荐主播
 */
data class structLiveMediaCard(
        @JvmField var type: Int?,
        @JvmField var live: structLiveCard?,
        @JvmField var badgeText: String?,
        @JvmField var reportData: ByteArray?,
        @JvmField var adNew: structMediaAdv?,
        @JvmField var recAnchor: structRecAnchor?,
        @JvmField var officialActivityCards: List<OfficialActivityCard?>?,
        @JvmField var userMark: String?,
        @JvmField var livePreviewContainers: List<structLivePreview>?
) : Struct
