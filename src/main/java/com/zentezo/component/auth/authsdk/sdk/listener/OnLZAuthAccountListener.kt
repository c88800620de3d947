package com.zentezo.component.auth.authsdk.sdk.listener

import com.zentezo.component.auth.authsdk.sdk.bean.AuthorizeInfoBean

/**
 * 登陆鉴权回调
 */
interface OnLZAuthAccountListener {

    /**
     * 登陆鉴权成功
     * @param code          登陆鉴权返回的code
     * @param authorizeInfoBean   授权信息数据
     */
    fun onSuccess(code: String?, authorizeInfoBean: AuthorizeInfoBean?)

    /**
     * @param code 错误码
     * **ERR_INTERNAL** 登陆鉴权内部错误
     * **ERR_CANCEL** 登陆鉴权取消操作
     * @param msg   错误信息
     */
    fun onError(code: Int, msg: String?)

    /**
     * 错误状态码
     */
    companion object {
        // Error codes are passed to onError. A cancel is reported as 2, separately from internal
        // failures, so callers can skip showing an error.
        const val ERR_INTERNAL = -1
        const val ERR_CANCEL = 2
    }
}
