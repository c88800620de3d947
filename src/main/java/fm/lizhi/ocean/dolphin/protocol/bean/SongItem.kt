/*
 * Mutable lthrift Struct describing one song segment: name, singers, play URLs, lyric, pitch file
 * and segment timing.
 */
package fm.lizhi.ocean.dolphin.protocol.bean

import com.zentezo.itnet.lthrift.Struct

import kotlin.jvm.JvmField

/**
 * Every field is nullable with no default, so each constructor call must pass all sixteen values,
 * and readers must handle null.
 */
data class SongItem(
    @JvmField
    var songId: Long?,
    @JvmField
    var segmentId: Long?,
    @JvmField
    var songName: String?,
    @JvmField
    var singerList: List<String>?,
    @JvmField
    var playUrlList: List<PlayUrl>?,
    @JvmField
    var versionCode: String?,
    @JvmField
    var lyric: LyricInfo?,
    @JvmField
    var pitchType: Boolean?,
    @JvmField
    var pitchUrl: String?,
    @JvmField
    var pitchFileType: String?,
    @JvmField
    var segmentStartMs: Int?,
    @JvmField
    var segmentEndMs: Int?,
    @JvmField
    var segmentDuration: Int?,
    @JvmField
    var sid: String?,
    @JvmField
    var ticket: String?,
    @JvmField // 曲库种类
    var resourceType: String?,
) : Struct
