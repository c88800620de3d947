package com.zentezo.bizarch.conch.model

import com.zentezo.bizarch.conch.constants.ConchResourceScope

/**
 * 单首歌曲的产品级聚合结果。
 *
 * @property songID 对应的歌曲 ID.
 * @property songName 歌曲名称。
 * @property resourceScope 当前结果的资源范围，默认为 [ConchResourceScope.FULL]。
 * @property segmentID 区间资源使用的 Segment ID。
 * @property audioResult 音频伴奏资源结果，可为空。
 * @property lyricResult 歌词资源结果，可为空。
 * @property pitchResult 音高资源结果，可为空。
 */
data class ConchSongResourceResult(
    val songID: String,
    val songName: String,
    val resourceScope: ConchResourceScope = ConchResourceScope.FULL,
    val segmentID: String? = null,
    val audioResult: ConchAudioResourceResult? = null,
    val lyricResult: ConchLyricResourceResult? = null,
    val pitchResult: ConchPitchResourceResult? = null,
)
