/*
 * Models the parts of a song resource (audio, lyrics, pitch) as bit flags 1, 2 and 4. Each
 * combination has its own constant whose value is the bitwise OR of its parts. The infix or/and
 * operators combine raw values and map the result back through fromValue, so combining always
 * yields a constant. has tests for any overlap.
 */
package com.zentezo.bizarch.conch.constants

import com.zentezo.component.tekiapm.tracer.block.MethodTracer

/**
 * 海螺歌曲音频资源文件类型
 */
enum class ConchSongResourceType(val value: Int) {
    /** 未知类型（默认0） */
    Unknown(0),

    /** 干声 */
    Audio(1),

    /** 歌词 */
    Lyrics(2),

    /** 音高线 */
    Pitch(4),

    /** 全部 */
    All(7),

    /** 干声 + 歌词 */
    AudioLyrics(3),

    /** 干声 + 音高线 */
    AudioPitch(5),

    /** 歌词+音高线 */
    LyricsPitch(6);

    // 位运算加法
    infix fun or(other: ConchSongResourceType): ConchSongResourceType {
        MethodTracer.i(63444)
        // Example: Audio or Pitch gives 1 or 4 = 5, which fromValue returns as AudioPitch.
        val result = fromValue(this.value or other.value)
        MethodTracer.o(63444)
        return result
    }

    // 位运算与操作
    infix fun and(other: ConchSongResourceType): ConchSongResourceType {
        MethodTracer.i(63445)
        // Example: All and LyricsPitch gives 7 and 6 = 6, LyricsPitch; disjoint flags give 0,
        // Unknown.
        val result = fromValue(this.value and other.value)
        MethodTracer.o(63445)
        return result
    }

    // 判断是否包含某个资源
    fun has(flag: ConchSongResourceType): Boolean {
        MethodTracer.i(63446)
        // True on any shared bit, so AudioLyrics.has(LyricsPitch) is true even though pitch is
        // absent; Unknown (0) as the flag is always false.
        val has = (this.value and flag.value) != 0
        MethodTracer.o(63446)
        return has
    }

    companion object {
        private val valueMap: Map<Int, ConchSongResourceType> =
            ConchSongResourceType.values().associateBy { it.value }

        fun fromValue(value: Int): ConchSongResourceType {
            MethodTracer.i(63207)
            // The map covers every value from 0 to 7, so the find fallback repeats the same
            // lookup, and the bit decoding below runs only for other integers.
            val resourceType: ConchSongResourceType = valueMap[value]
                ?: ConchSongResourceType.values().find { it.value == value }
                ?: run {
                    // Only the three low bits are tested and higher bits are dropped, so 9 (8 + 1)
                    // decodes to Audio and -1 decodes to All.
                    val hasAudio = (value and Audio.value) != 0
                    val hasLyrics = (value and Lyrics.value) != 0
                    val hasPitch = (value and Pitch.value) != 0

                    when {
                        hasAudio && hasLyrics && hasPitch -> ConchSongResourceType.All
                        hasAudio && hasLyrics -> ConchSongResourceType.AudioLyrics
                        hasAudio && hasPitch -> ConchSongResourceType.AudioPitch
                        hasLyrics && hasPitch -> ConchSongResourceType.LyricsPitch
                        hasAudio -> Audio
                        hasLyrics -> Lyrics
                        hasPitch -> Pitch
                        else -> ConchSongResourceType.Unknown
                    }
                }
            MethodTracer.o(63207)
            return resourceType
        }
    }
}
