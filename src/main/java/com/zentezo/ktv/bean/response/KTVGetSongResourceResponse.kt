/*
 * Reply wrapping one song's info; every constructor argument is optional.
 */
package com.zentezo.ktv.bean.response

import com.zentezo.ktv.bean.KTVSongInfoBean

data class KTVGetSongResourceResponse(
    val songInfo: KTVSongInfoBean? = null,// 歌曲信息
) : BaseKTVResponse() {
    companion object
}
