/*
 * Pairs a begin time and an offset with a song's sid.
 */
package com.zentezo.ktv.lyric.bean

data class LyricProgress(
    val beginTime: Long,
    val offset: Long,
    val sid: String?
)
