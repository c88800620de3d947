package com.zentezo.bizarch.conch.model

/**
 * Details line layer of lyric model, contain
 * begin-time, end-time, content, words
 */
data class ConchLyricLineModel(
    // Begins timestamp unit is ms
    val beginTime: Long? = null,
    // End timestamp unit is ms
    val endTime: Long? = null,
    // Lyric line content, like "Say yes"
    val content: String,
    // Words & begin-end-time , e.g. "我",100
    val words: List<ConchLyricWordModel>? = null,
    // words's error content.
    val exceptionalWords: Map<Int, Int> = emptyMap()
)
