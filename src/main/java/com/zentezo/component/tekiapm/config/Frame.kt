package com.zentezo.component.tekiapm.config

/**
 * 单次收集帧率消耗
 * @property collectTime 默认10000
 * @property normalThreshold 普通卡顿阈值，默认50
 * @property badThreshold 坏卡顿阈值，默认160
 * @property terribleThreshold 特别坏卡顿阈值，默认400
 * @property frozenThreshold 冻结阈值，默认700
 */
data class Frame(
        val collectTime: Int = 10_000,
        val normalThreshold: Int = 50,
        val badThreshold: Int = 160,
        val terribleThreshold: Int = 400,
        val frozenThreshold: Int = 700
)
