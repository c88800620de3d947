package com.dordalio.protocol.content.request

import com.zentezo.itnet.lthrift.Struct

/**
 * 操作话题下的动态
 * operate_type	操作类型
 * trend_id	动态 id
 * trend_author_id	动态发布者用户 id
 * ex_id	扩展信息
 */
data class RequestOperateTopicTrend(
    @JvmField var operateType: Int?,
    @JvmField var trendId: Long?,
    @JvmField var trendAuthorId: Long?,
    @JvmField var exId: String?
): Struct {
}
