/*
 * Receives requestZhiMaVerifyResult results. Failure gets a code, -1 for network errors, plus a
 * non-null reason text.
 */
package com.dorvinia.cylavik.authentication.mvp.repository.callback

import com.cylavik.verify.protocol.LiZhiCommonVerify

interface IZhiMaVerifyResultListener {
    // 请求芝麻认证结果成功
    fun onZhiMaVerifyResultSuccess(resp: LiZhiCommonVerify.ResponseCommonZhimaVerifyResult)

    // 请求芝麻认证结果失败
    fun onZhiMaVerifyResultFail(errorCode: Int, failedReason: String)
}
