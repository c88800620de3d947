/*
 * Receives requestMyVerifyState results. Success means the response had an rcode, whatever its
 * value.
 */
package com.dorvinia.cylavik.authentication.mvp.repository.callback

import com.cylavik.verify.protocol.LiZhiCommonVerify

interface IMyVerifiedStateListener {
    // 请求用户是否通过认证成功
    fun onMyVerifiedStateSuccess(resp: LiZhiCommonVerify.ResponseCommonVERMyVerifyState)

    // 请求用户是否通过认证失败
    fun onMyVerifiedStateFail()
}
