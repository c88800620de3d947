package com.zentezo.bizarch.dolphin.roundui.scorerdialog

/** 五元组数据容器 */
internal data class Quintuple(
    val first: Any?,
    val second: Any?,
    val third: Any?,
    val fourth: Any?,
    val fifth: Any?
)
