package com.zentezo.bizarch.conch.model

import com.zentezo.bizarch.conch.constants.LyricType

/**
 * 解析后的歌词数据集合。
 */
data class LyricDataModel(
    /**
     * 歌词格式类型。
     */
    val type: LyricType,
    /**
     * 歌词标题。
     */
    val title: String? = null,
    /**
     * 歌手。
     */
    val artist: String? = null,
    /**
     * 专辑。
     */
    val album: String? = null,
    /**
     * 创建者。
     */
    val creator: String? = null,
    /**
     * 全局时间偏移。
     */
    val offset: String? = null,
    /**
     * 歌词行集合。
     */
    val lines: List<LyricLineModel>,
    /**
     * 未经解析的原始歌词文本。
     */
    val rawText: String? = null,
)
