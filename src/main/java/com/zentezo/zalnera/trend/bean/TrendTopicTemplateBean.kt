package com.zentezo.zalnera.trend.bean

/**
 * @property originalTemplate	原始话题内容模板
 * @property actTemplate	活动话题内容模板
 */
data class TrendTopicTemplateBean(
    val originalTemplate: String? = null,
    val actTemplate: String? = null,
)
