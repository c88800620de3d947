/*
 * Reports whether original audio is cached locally, for which resource scope, and for which
 * segment, if any.
 */
package com.zentezo.bizarch.conch.model

import com.zentezo.bizarch.conch.constants.ConchResourceScope

data class ConchAudioCacheStatus(
    val isCached: Boolean,                              // 原声是否已在本地缓存
    val resourceScope: ConchResourceScope,              // 资源范围
    val segmentID: String?                              // 片段的唯一标识
)
