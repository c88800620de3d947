/*
 * Holds one song's data for a round: its IDs, singers, duration, play URLs, lyric and pitch
 * resources, and segment timing.
 */
package com.zentezo.bizarch.dolphin.round.model

/**
 * Every property has a default, so an instance can be built with no arguments; segmentDuration is
 * stored as given and never derived from segmentStartMs and segmentEndMs.
 */
data class DolphinRoundSongInfo(
    val songID: String = "",
    val segmentID: String = "",
    val songName: String = "",
    val singerName: String = "",
    val singerList: List<String> = emptyList(),
    val durationMs: Long = 0,
    val sid: String = "",
    val ticket: String = "",
    val playURLList: List<DolphinRoundPlayURL> = emptyList(),
    val lyricType: String = "",
    val lyricURL: String = "",
    val pitchType: Boolean = false,
    val pitchURL: String = "",
    val pitchFileType: String = "",
    val segmentStartMs: Int = 0,
    val segmentEndMs: Int = 0,
    val segmentDuration: Int = 0,
    val versionCode: String = "",
    val resourceType: String = ""
)
