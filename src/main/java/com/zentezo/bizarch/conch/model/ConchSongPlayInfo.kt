/*
 * Carries a song's playback details (validation code, name, and optional accompaniment, lyric and
 * pitch info), built from either a full protocol response or a bare SongPlayInfo.
 */
package com.zentezo.bizarch.conch.model

import fm.lizhi.ocean.conch.protocol.bean.SongPlayInfo
import fm.lizhi.ocean.conch.protocol.response.ResponseGetSongPlayInfo

data class ConchSongPlayInfo(
    val validationCode: String,
    val songName: String? = null,
    val accompPlayInfo: ConchAccompPlayInfo? = null,
    val lyricPlayInfo: ConchLyricPlayInfo? = null,
    val pitchPlayInfo: ConchPitchPlayInfo? = null
) {
    companion object {
        /**
         * Both factories follow the same steps: seed SongPlayInfoBuilder with the resource param,
         * feed it the source object, then build. They differ only in the source type they accept.
         */
        fun from(
            response: ResponseGetSongPlayInfo,
            param: ConchSongResourceParam
        ): ConchSongPlayInfo {
            return SongPlayInfoBuilder(param)
                .from(response)
                .build()
        }

        fun from(
            response: SongPlayInfo,
            param: ConchSongResourceParam
        ): ConchSongPlayInfo {
            return SongPlayInfoBuilder(param)
                .from(response)
                .build()
        }

    }
}
