/*
 * Reports whether lyrics of a given type exist locally. Resource scope defaults to FULL and the
 * segment ID defaults to null.
 */
package com.zentezo.bizarch.conch.model

import com.zentezo.bizarch.conch.constants.ConchLyricType
import com.zentezo.bizarch.conch.constants.ConchResourceScope

data class ConchLyricCacheStatus(
    val isCached: Boolean,                              // 歌词是否已存在本地
    val type: ConchLyricType,      // 歌词类型
    val resourceScope: ConchResourceScope = ConchResourceScope.FULL,
    val segmentID: String? = null
)
