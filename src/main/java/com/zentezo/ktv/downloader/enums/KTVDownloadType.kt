package com.zentezo.ktv.downloader.enums

/** What a KTV download fetches: the song's audio or its lyric (written from its callers). */
enum class KTVDownloadType {
    SONG,
    LYRIC
}
