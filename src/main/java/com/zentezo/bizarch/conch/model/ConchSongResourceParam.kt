package com.zentezo.bizarch.conch.model

import com.zentezo.bizarch.conch.constants.ConchResourceScope
import com.zentezo.bizarch.conch.constants.ConchSongResourceType

/**
 * 歌曲资源请求参数
 */
data class ConchSongResourceParam(
    val songID: String,
    val resourceType: ConchSongResourceType,
    val resourceScope: ConchResourceScope = ConchResourceScope.FULL,
    val segmentID: String? = null,
    val songPlayInfo: ConchSongPlayInfo? = null
)
