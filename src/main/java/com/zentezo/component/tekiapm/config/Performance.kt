package com.zentezo.component.tekiapm.config

/**
 * 性能采集
 * @property enable 是否开启
 * @property interval 性能采集间隔，默认为120
 */
data class Performance(
        val enable: Boolean,
        val interval: Int = 60 * 2
)
