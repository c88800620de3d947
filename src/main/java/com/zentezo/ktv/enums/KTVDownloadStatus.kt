package com.zentezo.ktv.enums

/**
 * Stage of a KTV song/lyric download as handed to the download callbacks (written from its callers:
 * START, DOWNLOADING with progress, SUCCESS, FAILED, EXISTED when the file was already cached).
 */
enum class KTVDownloadStatus {
    START,
    DOWNLOADING,
    SUCCESS,
    FAILED,
    EXISTED
}
