package com.zentezo.component.tekiapm.config

/**
 * 冷启动
 * @property enable 是否开启
 */
data class StartUp(
        val enable: Boolean
)
