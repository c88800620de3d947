package com.zentezo.bizarch.dolphin.round.model

import com.zentezo.bizarch.conch.model.ConchLyricDataModel

/**
 * 海豚轮次的歌词数据
 */
data class DolphinRoundLyricModel(
    val songID: String = "",
    val segmentID: String = "",
    val lyricData: ConchLyricDataModel? = null,
)
