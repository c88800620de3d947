/*
 * Callback contract that delivers a font result, an effect result and an error message, each of
 * which may be null.
 */
package com.zentezo.walrus.resource.callback

import com.zentezo.walrus.download.bean.WalrusEffectResult
import com.zentezo.walrus.download.bean.WalrusFontResult

interface WalrusFontEffectListener {
    fun onResult(fontResult: WalrusFontResult?, effectResult: WalrusEffectResult?, errorMessage: String?)
}
