/*
 * Reports each authorization outcome through AuthRdsUtils.postAuthEvent before forwarding it to
 * the wrapped callback, so the event is posted even if the wrapped callback throws. Cancel and
 * failure both use status 3 and success uses status 2.
 */
package com.zentezo.component.auth.authsdk.sdk.rds

import com.zentezo.component.auth.base.bean.AuthUserInfoBean
import com.zentezo.component.auth.base.bean.AuthorizeError
import com.zentezo.component.auth.base.interfaces.OnAuthorizeCallback
import com.zentezo.component.auth.base.rds.AuthRdsUtils

class OnAuthorizeCallbackStatDecorator(private val onAuthorizeCallback: OnAuthorizeCallback) : OnAuthorizeCallback {
    override fun onAuthorizeCanceled(platformType: Int) {
        // Cancel is told apart from failure only by the fixed message "onAuthorizeCanceled".
        AuthRdsUtils.postAuthEvent(
            platform = platformType,
            status = 3,
            errMsg = "onAuthorizeCanceled"
        )
        onAuthorizeCallback.onAuthorizeCanceled(platformType)
    }

    override fun onAuthorizeFailed(platformType: Int, err: AuthorizeError?) {
        // errMsg is the error's toString, or null when no error object is given.
        AuthRdsUtils.postAuthEvent(
            platform = platformType,
            status = 3,
            errMsg = err?.toString()
        )
        onAuthorizeCallback.onAuthorizeFailed(platformType, err)
    }

    override fun onAuthorizeSucceeded(platformType: Int, authUserInfoBean: AuthUserInfoBean) {
        AuthRdsUtils.postAuthEvent(
            platform = platformType,
            status = 2,
            errMsg = null
        )
        onAuthorizeCallback.onAuthorizeSucceeded(platformType, authUserInfoBean)
    }
}
