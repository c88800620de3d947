package com.zentezo.bizarch.dolphin.round.model

/**
 * 轮次中使用的播放地址模型
 */
data class DolphinRoundPlayURL(
    val fileType: String = "",
    val url: String = "",
    val expire: String = "",
    val format: String = fileType,
    val bitrate: Int = 0,
)
