/*
 * Listener for the identity check. Success gets the response, and failure passes a reason that may
 * be null.
 */
package com.dorvinia.cylavik.authentication.mvp.repository.callback

import com.cylavik.verify.protocol.LiZhiCommonVerify

interface ICheckVerifyIdentityListener {
    // 请求检查身份成功
    fun onCheckVerifySuccess(resp: LiZhiCommonVerify.ResponseCommonVERCheckVerifyIdentity)

    // 请求检查身份失败
    fun onCheckVerifyFail(failedReason: String?)
}
