/*
 * Maps a download request to an integer resource type code by its runtime class: effect 1, font 2,
 * avatar 3, image 4, normal 5, and 0 for any other request.
 */
package com.zentezo.walrus.resource.utils

import com.zentezo.walrus.download.bean.WalrusAvatarRequest
import com.zentezo.walrus.download.bean.WalrusEffectRequest
import com.zentezo.walrus.download.bean.WalrusFontRequest
import com.zentezo.walrus.download.bean.WalrusImageRequest
import com.zentezo.walrus.download.bean.WalrusNormalRequest
import com.zentezo.walrus.download.bean.WalrusResourceRequest

internal fun getResourceType(request: WalrusResourceRequest): Int {
    return when (request) {
        is WalrusEffectRequest -> 1
        is WalrusFontRequest -> 2
        is WalrusAvatarRequest -> 3
        is WalrusImageRequest -> 4
        is WalrusNormalRequest -> 5
        else -> 0
    }
}
