/*
 * Holds a page of TrendTopicDetail entries with a performanceId string and an isLastPage flag, all
 * nullable.
 */
package com.dordalio.protocol.social.response

import com.zentezo.itnet.lthrift.Struct
import com.dordalio.protocol.social.model.TrendTopicDetail

data class ResponseListTrendTopicDetail(
    @JvmField var trendTopics: List<TrendTopicDetail>?,
    @JvmField var performanceId: String?,
    @JvmField var isLastPage: Boolean?
) : Struct
