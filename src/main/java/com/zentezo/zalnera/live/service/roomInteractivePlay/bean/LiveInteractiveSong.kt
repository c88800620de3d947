package com.zentezo.zalnera.live.service.roomInteractivePlay.bean

import com.dorvinia.cylavik.common.base.views.multiadapter.ItemBean

/**
 * 歌曲模型
 */
data class LiveInteractiveSong (
    val songId: Long?,
    val songName: String?,
    var isSelected: Boolean = false,
    val userId: Long
) : ItemBean
