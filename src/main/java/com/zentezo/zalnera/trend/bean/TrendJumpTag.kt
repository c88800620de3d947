package com.zentezo.zalnera.trend.bean

/**
 * 动态点击行为携带的tag
 * @property imageUrl
 * @property action
 * @property type TrendImageJumpTagType
 */
class TrendJumpTag(
    val imageUrl: String,
    val action: String,
    val type: Int
)
