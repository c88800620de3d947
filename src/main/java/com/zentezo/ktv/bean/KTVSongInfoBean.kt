/*
 * Response value carrying a song's ids, its song URL and an optional lyric URL.
 */
package com.zentezo.ktv.bean

import com.zentezo.ktv.bean.response.BaseKTVResponse

data class KTVSongInfoBean(
    val songId: Long = 0,
    val thirdPlatformId: Long = 0,
    val songUrl: String = "",
    val lyricUrl: String? = null,
): BaseKTVResponse() {
    companion object
}
