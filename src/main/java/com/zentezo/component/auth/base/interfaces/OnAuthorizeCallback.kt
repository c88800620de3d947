/*
 * Caller-facing result callback: each method receives the platform type id. It also holds the
 * negative error codes carried by AuthorizeError.
 */
package com.zentezo.component.auth.base.interfaces

import com.zentezo.component.auth.base.bean.AuthUserInfoBean
import com.zentezo.component.auth.base.bean.AuthorizeError

interface OnAuthorizeCallback {
    fun onAuthorizeSucceeded(platformType: Int, authUserInfoBean: AuthUserInfoBean)

    fun onAuthorizeFailed(platformType: Int, err: AuthorizeError?)

    fun onAuthorizeCanceled(platformType: Int)


    companion object {
        // 授权失败，授权内部发生异常
        const val ERR_INTERNAL = -1

        //授权失败，配置错误
        const val ERR_CONFIG = -2

        //授权失败，未安装宿主app
        const val ERR_NOT_INSTALLED = -3

        // 授权失败，开启了自定义tab时，用户手动最小化授权页面会触发该回调
        const val ERR_CUSTOM_TABS_MINIMIZE = -4

        // Timeout code; AuthorizeActivity reports it when its resume timeout fires before any
        // result.
        const val ERR_TIMEOUT = -5
    }
}
