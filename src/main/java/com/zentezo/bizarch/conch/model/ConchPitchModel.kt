/*
 * One pitch point: a value held from beginTime for duration.
 */
package com.zentezo.bizarch.conch.model

data class ConchPitchModel(
    /**
     * 起始时间点
     */
    val beginTime: Long,
    /**
     * 时长
     */
    val duration: Long,
    /**
     * 当前音高数据
     */
    val value: Int,
)
