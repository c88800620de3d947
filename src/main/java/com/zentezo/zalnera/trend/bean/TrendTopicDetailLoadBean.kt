package com.zentezo.zalnera.trend.bean

/**
 * @property topicList 话题数据
 * @property isLastPage 是否最后一页
 * @property isLoadMore 0是刷新1是加载更多
 */
data class TrendTopicDetailLoadBean(
    val topicList: List<TrendTopicDetailBean>?,
    val isLastPage: Boolean = false,
    val isLoadMore: Boolean = false
)
