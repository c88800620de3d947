/*
 * Listener for the business-property request: success receives the server response, and failure
 * carries no detail.
 */
package com.dorvinia.cylavik.authentication.mvp.repository.callback

import com.cylavik.verify.protocol.LiZhiCommonVerify

interface IBusinessPropertyListener {
    // 请求业务方属性成功
    fun onBusinessPropertySuccess(resp: LiZhiCommonVerify.ResponseCommonVERBusinessProperty)

    // 请求业务方属性失败
    fun onBusinessPropertyFail()
}
