package com.zentezo.bizarch.conch.constants

/**
 * 资源类型枚举
 */
enum class SongResourceType(val value: Int) {
    /** 默认不指定 */
    Unknown(0),

    /** 音频 */
    Audio(1),

    /** 歌词 */
    Lyrics(2),

    /** 都拿 */
    Both(3),
}
