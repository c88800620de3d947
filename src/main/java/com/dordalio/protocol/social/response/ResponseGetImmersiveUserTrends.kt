/*
 * Holds a page of TrendInfo entries with an isLastPage flag and a performanceId string, all
 * nullable.
 */
package com.dordalio.protocol.social.response

import com.zentezo.itnet.lthrift.Struct
import com.dordalio.protocol.social.model.TrendInfo

data class ResponseGetImmersiveUserTrends(
    @JvmField var trendList: List<TrendInfo>?,
    @JvmField var isLastPage: Boolean?,
    @JvmField var performanceId: String?
) : Struct
