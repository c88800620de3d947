package com.zentezo.ktv.enums

/**
 * Lyric file formats the KTV lyric parsers read (written from its callers: `KTVLyricParser` picks a
 * parser per type, `KTVConchDownloader` maps QRC/LRC/TXT to Conch's types, XML is the Agora lyric
 * XML; `from` reads the type code of a song's resource info, null for an unknown code).
 * The codes follow Conch's lyric type codes (QRC 1, LRC 2, TXT 3), XML taking the next one.
 */
enum class KTVLyricType(val value: Int) {
    QRC(1),
    LRC(2),
    TXT(3),
    XML(4);

    companion object {
        fun from(value: Int?): KTVLyricType? = values().firstOrNull { it.value == value }
    }
}
