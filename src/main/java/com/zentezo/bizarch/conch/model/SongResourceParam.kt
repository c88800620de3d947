/*
 * Input for fetching one song's resources: resource type, optional accompaniment URL and lyric
 * parameters, and a validation code.
 */
package com.zentezo.bizarch.conch.model

import com.zentezo.bizarch.conch.constants.SongResourceType

 /**
  * The URL and lyric parameter list default to null when not given.
  */
 data class SongResourceParam(
    val songID: String,
    val songName: String,
    val resourceType: SongResourceType,       // 下载的资源类型
    val accompDownloadURL: String? = null,    // 伴奏下载地址
    val lyricsDownloadParam: List<LyricResourceParam>? = null,
                                              // 歌词下载的参数(可选)
    val validationCode: String                // 校验码
)
