/*
 * Callback interface delivering an effect request with its result or an error message, all
 * nullable.
 */
package com.zentezo.walrus.resource.callback

import com.zentezo.walrus.download.bean.WalrusEffectRequest
import com.zentezo.walrus.download.bean.WalrusEffectResult

/**
 * Walrus 动效 回调接口
 */
interface WalrusEffectListener {
    fun onResult(effectRequest: WalrusEffectRequest?, effectResult: WalrusEffectResult?, errorMessage: String?)
}
