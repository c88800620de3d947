package com.dordalio.protocol.social.response

import com.zentezo.itnet.lthrift.Struct
import com.dordalio.protocol.common.Prompt
import com.dordalio.protocol.social.model.GrowRelationInfo

/**
 * 成长榜响应
 * @param rankList 排行个数list
 * @param rankH5Url 查看更多跳转H5地址
 */
data class ResponseGrowRelationRankList(
    @JvmField var prompt: Prompt?,
    @JvmField var rcode: Int?,
    @JvmField var rankList: List<GrowRelationInfo>?,
    @JvmField var rankH5Url: String?
) : Struct
