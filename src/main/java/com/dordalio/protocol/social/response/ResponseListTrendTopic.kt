package com.dordalio.protocol.social.response

import com.zentezo.itnet.lthrift.Struct
import com.dordalio.protocol.social.model.TrendTopic

/**
 * 获取动态话题返回数据
 * @param trendTopics 话题列表
 */
data class ResponseListTrendTopic(
    @JvmField var trendTopics: List<TrendTopic>?
) : Struct
