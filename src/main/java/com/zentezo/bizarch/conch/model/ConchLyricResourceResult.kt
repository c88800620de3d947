package com.zentezo.bizarch.conch.model

import com.zentezo.bizarch.conch.constants.ConchErrorCode
import com.zentezo.bizarch.conch.constants.ConchLyricType

/**
 * The result of a lyric resource, holding either
 * a file path or in-memory data, plus error code & message.
 */
data class ConchLyricResourceResult(
    // The result's lyric type.
    val type: ConchLyricType,
    // ORIGIN lyric URL
    val downloadURL: String,
    // The result's lyric content's file path.
    val filePath: String? = null,
    // The result's lyric content in memory.
    val lyricData: ConchLyricDataModel? = null,
    // Error code
    val errorCode: ConchErrorCode = ConchErrorCode.UNDEFINED,
    // Error message
    val errorMessage: String? = null,
)
