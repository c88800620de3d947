package com.zentezo.zalnera.trend.bean

import com.dorvinia.cylavik.common.base.views.multiadapter.ItemBean

/**
 *推荐广场返回实体
 *
 * @property isRefresh 是否为刷新状态
 * @property trendInfoList 动态列表
 * @property isLastPage 是否最后一页
 */
data class TrendRecommendSquareResult(
    val isRefresh: Boolean,
    val trendInfoList: List<ItemBean>,
    val isLastPage: Boolean
)
