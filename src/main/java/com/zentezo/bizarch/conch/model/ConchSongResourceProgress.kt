package com.zentezo.bizarch.conch.model

import com.zentezo.bizarch.conch.constants.ConchLyricType
import com.zentezo.bizarch.conch.constants.ConchPitchType
import com.zentezo.bizarch.conch.constants.ConchResourceScope
import com.zentezo.bizarch.conch.constants.ConchSongResourceType

/**
 * 播放资源下载进度回调结构体
 */
data class ConchSongResourceProgress (
    /**
     * 歌曲ID
     */
    val songID: String,
    /**
     * 下载进度
     */
    val progress: Double,
    /**
     * 本次下载的资源类型
     */
    val resourceType: ConchSongResourceType = ConchSongResourceType.Unknown,

    /**
     * 本次下载的歌词类型
     */
    val lyricType: ConchLyricType = ConchLyricType.UNKNOWN,

    /**
     * 本次下载的音频类型
     */
    val pitchType: ConchPitchType = ConchPitchType.UNKNOWN,

    /**
     * 本次下载的音频分段范围
     */
    val resourceScope: ConchResourceScope = ConchResourceScope.FULL,
    /**
     * 分段 ID
     */
    val segmentID: String? = null
)
