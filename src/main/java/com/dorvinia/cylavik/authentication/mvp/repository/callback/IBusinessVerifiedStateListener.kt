/*
 * Receives the outcome of requestBusinessVerifyState. Fail covers both transport errors and
 * responses without rcode.
 */
package com.dorvinia.cylavik.authentication.mvp.repository.callback

import com.cylavik.verify.protocol.LiZhiCommonVerify

interface IBusinessVerifiedStateListener {
    // 请求业务方是否通过认证成功
    fun onBusinessVerifiedStateSuccess(resp: LiZhiCommonVerify.ResponseCommonVERBusinessVerified)

    // 请求业务方是否通过认证失败
    fun onBusinessVerifiedStateFail()
}
