/*
 * Progress report for one song; resource and lyric types fall back to Unknown when a report leaves
 * them out.
 */
package com.zentezo.bizarch.conch.model

import com.zentezo.bizarch.conch.constants.LyricType
import com.zentezo.bizarch.conch.constants.SongResourceType

data class SongResourceProgress(
    val songID: String,                  // 歌曲ID
    val progress: Double,                // 进度
    val resourceType: SongResourceType = SongResourceType.Unknown, // 下载资源类型
    val lyricType: LyricType = LyricType.Unknown  // 歌词类型
)
