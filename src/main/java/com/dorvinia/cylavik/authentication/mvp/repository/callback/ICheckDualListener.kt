/*
 * Listener for the check that a document's two sides match. Success gets the response, and failure
 * carries nothing.
 */
package com.dorvinia.cylavik.authentication.mvp.repository.callback

import com.cylavik.verify.protocol.LiZhiCommonVerify

interface ICheckDualListener {
    // 请求检查证件双面匹配成功
    fun onCheckDualSuccess(resp: LiZhiCommonVerify.ResponseCommonVERCheckDualElements)

    // 请求检查证件双面匹配失败
    fun onCheckDualFail()
}
