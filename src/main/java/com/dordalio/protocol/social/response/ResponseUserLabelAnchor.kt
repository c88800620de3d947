package com.dordalio.protocol.social.response

import com.zentezo.itnet.lthrift.Struct
import com.dordalio.protocol.social.model.AnchorCard

/**
 * 根据用户筛选标签获取对应的主播卡片数据.
 * @param anchorCardList 主播卡片列表
 * @param performanceId 标识
 * @param lastPage 是否最后一页
 */
data class ResponseUserLabelAnchor(
    @JvmField var anchorCardList: List<AnchorCard>?,
    @JvmField var performanceId: String?,
    @JvmField var lastPage: Boolean?
) : Struct
