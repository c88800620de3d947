/*
 * Batch-add reply listing failed songs; generated equals and toString skip inherited code and
 * prompt.
 */
package com.zentezo.ktv.bean.response

import com.zentezo.ktv.bean.KTVPlaylistSong

data class KTVBatchAddSongToPlaylistResponse(
    val failSongList: List<KTVPlaylistSong>? = null,// 添加失败列表
) : BaseKTVResponse() {
    companion object
}
