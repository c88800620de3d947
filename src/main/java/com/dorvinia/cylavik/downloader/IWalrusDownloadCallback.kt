package com.dorvinia.cylavik.downloader

import com.zentezo.walrus.download.bean.WalrusEffectResult
import com.zentezo.walrus.download.bean.WalrusFontResult

/**
 * 通用的 Walrus 下载完成回调，区分特效与字体。
 * 功能 / Features:
 * - 统一回调接口，向上层返回单个下载结果并透出错误信息。
 * - Provide a single callback entry for walrus download outcomes, covering effect/font status and error reasons.
 */
interface IWalrusDownloadCallback {

    /**
     * Either result may be null. A caller gets one of font or effect, plus errorMessage when the
     * download did not succeed.
     */
    fun onResult(
        fontResult: WalrusFontResult?,
        effectResult: WalrusEffectResult?,
        errorMessage: String?
    )
}
