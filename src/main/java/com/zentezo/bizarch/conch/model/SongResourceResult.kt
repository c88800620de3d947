/*
 * Outcome for one song; audio and lyric results default to null.
 */
package com.zentezo.bizarch.conch.model

data class SongResourceResult(
    val songID: String,
    val songName: String,
    val audioResult: AudioResourceResult? = null,
    val lyricResults: List<LyricResourceResult>? = null
)
