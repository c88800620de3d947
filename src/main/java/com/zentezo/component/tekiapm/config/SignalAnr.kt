package com.zentezo.component.tekiapm.config

/**
 * Abnormally terminated ANR
 * 异常终止ANR
 * @property enable 是否开启
 */
data class SignalAnr(
    val enable: Boolean
)
