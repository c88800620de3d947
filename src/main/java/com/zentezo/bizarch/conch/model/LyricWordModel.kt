/*
 * One timed lyric word: begin and end times, optional text.
 */
package com.zentezo.bizarch.conch.model

data class LyricWordModel(
    val beginTime: Long,
    val endTime: Long,
    val word: String? = null
)
