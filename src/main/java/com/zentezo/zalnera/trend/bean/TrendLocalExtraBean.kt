package com.zentezo.zalnera.trend.bean

/**
 * 本地透传的其他数据包装类
 *
 * @property imagePosition 点击图片位置
 * @property immersionTrendSwitch 沉浸式浮层开关
 */
data class TrendLocalExtraBean(
    var imagePosition: Int = 0,
    var immersionTrendSwitch: Boolean = false
)
