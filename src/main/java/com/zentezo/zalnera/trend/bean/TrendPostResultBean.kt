package com.zentezo.zalnera.trend.bean

/**
 * 发送动态结果实体
 *
 * @property success 是否发送成功
 * @property trendId 动态ID
 * @property trendInfoAnimRet 动画弹窗类型
 * @property reSelTopicId 需要重新选择的topic
 * @property popUpLocation 活动弹窗位置: 0: 默认, 1:首页, 2:动态
 */
data class TrendPostResultBean(
    val success: Boolean,
    val trendId: Long?,
    val trendInfoAnimRet: TrendInfoAnimRet?,
    val reSelTopicId: Long?,
    val popUpLocation: Int = 0
)
