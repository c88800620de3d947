package com.zentezo.bizarch.dolphin.core.config

import com.zentezo.bizarch.dolphin.api.net.DolphinHeaderProvider

/**
 * Core 模块统一配置对象
 *
 */
data class DolphinConfig(
    val headerProvider: DolphinHeaderProvider
)
