package com.zentezo.bizarch.conch.constants

/**
 * 歌词类型枚举
 */
enum class LyricType(val value: Int) {
    /** 默认不指定 */
    Unknown(0),
    
    /** QRC（自带逐字歌词的格式） */
    QRC(1),
    
    /** LRC（自带分句歌词的格式） */
    LRC(2),
    
    /** TXT（普通歌词） */
    TXT(3)
}
