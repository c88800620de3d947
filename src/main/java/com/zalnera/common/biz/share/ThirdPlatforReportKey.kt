/*
 * Share report keys, each carrying a fixed integer code 1 to 6.
 */
package com.zalnera.common.biz.share

enum class ThirdPlatforReportKey(val value:Int) {
    ShareProgram(1),
    ShareRadio(2),
    ShareAlbum(3),
    ShareFeed(4),
    ShareSpecia(5),
    ShareUrl(6),
}
