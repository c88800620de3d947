package com.zentezo.walrus.bridge.model.dynamic

/**
 * 动态图片组件配置项。
 */
data class WalrusDynamicEntityConfigImageItem(
    val paramName: String,
    /**
     * 图片 URL
     */
    val imageUrl: String,
)
