package com.zentezo.component.tekiapm.config

/**
 * 普通卡顿配置
 * @property enable 是否开启
 */
data class Normal(
        val enable: Boolean
)
