/*
 * Holds the result of a song resource lookup as a mutable Struct, returned inside ITResponse by
 * SongService.getSongResource.
 */
package fm.lizhi.commons.amusement.ktv.song.response

import com.zentezo.itnet.lthrift.Struct
import fm.lizhi.commons.amusement.protocol.common.Prompt
import kotlin.jvm.JvmField

/**
 * All five fields are nullable vars, so readers must null-check each one.
 */
data class GetSongResourceResponse(
    /**
     * 音乐平台组Id
     */
    @JvmField
    var songId: Long?,
        /**
     * 歌曲id
     */
    @JvmField
    var thirdPlatformId: Long?,
        /**
     * 音频下载地址
     */
    @JvmField
    var songUrl: String?,
        /**
     * 歌词下载地址,这个也可能为空的
     */
    @JvmField
    var lyricUrl: String?,
    @JvmField
    var prompt: Prompt?,
    ) : Struct
