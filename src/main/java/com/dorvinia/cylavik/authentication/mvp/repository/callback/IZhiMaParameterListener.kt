/*
 * Receives requestZhiMaParameter results. Success comes only with rcode 0, and failure gets the
 * server rcode or -1.
 */
package com.dorvinia.cylavik.authentication.mvp.repository.callback

import com.cylavik.verify.protocol.LiZhiCommonVerify

interface IZhiMaParameterListener {
    // 请求芝麻分认证参数成功
    fun onZhiMaParameterSuccess(resp: LiZhiCommonVerify.ResponseCommonZhiMaParameter)

    // 请求芝麻分认证参数失败
    fun onZhiMaParameterFail(errorCode: Int)
}
