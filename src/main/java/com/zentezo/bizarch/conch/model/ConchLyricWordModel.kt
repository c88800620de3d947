/*
 * Holds one timed lyric word; its text defaults to null.
 */
package com.zentezo.bizarch.conch.model

data class ConchLyricWordModel(
    val beginTime: Long,
    val endTime: Long,
    val word: String? = null,
)
