package com.zentezo.component.basetool.common.deviceidle

/**
 * 设备闲置状态（Doze模式）
 * 
 * Doze模式是 Android 6.0 (API 23) 引入的功能，仅在 Android 6.0+ 设备上可用。
 */
data class DozeState(
    // 是否处于深度Doze模式
    val isDeepDoze: Boolean,
    // 是否处于轻度Doze模式（Light Doze）
    val isLightDoze: Boolean
)
