package com.dordalio.protocol.content.request

import com.zentezo.itnet.lthrift.Struct

/**
 * 获取指定话题下的推荐动态
 * ex_id	扩展信息
 */
data class RequestRecTopicTrend(
    @JvmField var exId: String?
): Struct {
}
