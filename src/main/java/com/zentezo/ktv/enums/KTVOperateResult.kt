package com.zentezo.ktv.enums

/**
 * Outcome of a KTV engine operation, handed to the operation's callback and reported to RDS as
 * `value` (written from its callers).
 */
enum class KTVOperateResult(val value: Int) {
    SUCCESS(0),
    REQUEST_INFO_FAILED(1),
    DOWNLOAD_FAILED(2),
    REPORT_STATUS_FAILED(3),
    SING_SONG_CANCEL(4),
    SWITCH_PLAY_MODE_FAILED(5)
}
