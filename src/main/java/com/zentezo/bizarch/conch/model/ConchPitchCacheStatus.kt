/*
 * Reports whether pitch data of one type is cached.
 */
package com.zentezo.bizarch.conch.model

import com.zentezo.bizarch.conch.constants.ConchPitchType
import com.zentezo.bizarch.conch.constants.ConchResourceScope

data class ConchPitchCacheStatus(
    val isCached: Boolean,
    val type: ConchPitchType,
    val resourceScope: ConchResourceScope = ConchResourceScope.FULL,
    val segmentID: String? = null,
)
