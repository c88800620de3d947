/*
 * Reports a load result: success, or a failure code and message.
 */
package com.zentezo.seal.preload

/**
 * Des: 回调监听，加载结果
 */
interface SealLoadLizhiGameListener {
    fun onSuccess()

    fun onFail(code: Int, errMsg: String)
}
