package com.zentezo.bizarch.dolphin.commonui.utils.image

/**
 * 图片加载时可配置的行为选项。
 */
data class DolphinImageLoadOptions(
    val isCircleCrop: Boolean = false,
    /** 是否启用交叉淡入动画。 */
    val enableCrossFade: Boolean = false
)
