package com.zentezo.bizarch.dolphin.vocalcore.model

/**
 * 系统音测评返回类型
 */
data class DolphinSystemScoreData(
    val score: Int,
    /**
     * 当前句歌词索引
     */
    val lineIndex: Int,
    /**
     * 当前句总分
     */
    val lineScore: Int,
)
