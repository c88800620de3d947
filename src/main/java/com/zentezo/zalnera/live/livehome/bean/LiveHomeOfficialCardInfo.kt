package com.zentezo.zalnera.live.livehome.bean

import com.dorvinia.cylavik.common.base.views.multiadapter.ItemBean

/**
 * 官方主题卡片直播间信息
 */
class LiveHomeOfficialCardInfo(
    var liveId: Long? = 0,
    var anchorAvatar: String?,
    var heat: Int?,
    var label: String?,
    var labelColor: List<String>?,
    var liveTitle: String?,
) : ItemBean
