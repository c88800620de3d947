package com.zentezo.bizarch.conch.model

import com.zentezo.bizarch.conch.constants.ConchLyricType

/**
 * Lyric's info clients want to load, contain
 * type, downloadURL
 */
data class ConchLyricPlayInfo(
    val type: ConchLyricType,
    val downloadURL: String
)
