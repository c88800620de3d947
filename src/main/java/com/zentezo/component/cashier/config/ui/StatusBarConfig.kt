package com.zentezo.component.cashier.config.ui

import androidx.annotation.ColorRes

/**
 * Des : 状态栏配置
 */
data class StatusBarConfig(
    /**
     * 状态栏背景颜色
     */
    @ColorRes val colorRes: Int,
    /**
     * 浅色主题
     */
    val isLightMode: Boolean = true,
)
