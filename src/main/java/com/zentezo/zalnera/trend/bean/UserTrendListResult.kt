package com.zentezo.zalnera.trend.bean

/**
 * 用户动态列表结果
 */
data class UserTrendListResult(
    val isRefresh: Boolean,
    /** Null when the load failed ([isError]). */
    val trendList: List<TrendInfo>? = emptyList(),
    val isLastPage: Boolean = false,
    val isError: Boolean = false
)
