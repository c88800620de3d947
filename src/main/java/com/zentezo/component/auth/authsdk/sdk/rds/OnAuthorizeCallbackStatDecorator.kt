package com.zentezo.component.auth.authsdk.sdk.rds

import com.zentezo.component.auth.base.bean.AuthUserInfoBean
import com.zentezo.component.auth.base.bean.AuthorizeError
import com.zentezo.component.auth.base.interfaces.OnAuthorizeCallback
import com.zentezo.component.auth.base.rds.AuthRdsUtils

/**
 * Wraps an authorize callback and posts a stats event before forwarding each result.
 */
class OnAuthorizeCallbackStatDecorator(private val onAuthorizeCallback: OnAuthorizeCallback) : OnAuthorizeCallback {
    override fun onAuthorizeCanceled(platformType: Int) {
        // Cancel and failure share event type 3, told apart only by the error message text.
        AuthRdsUtils.postAuthEvent(
            platformType = platformType,
            eventType = 3,
            errorMessage = "onAuthorizeCanceled"
        )
        onAuthorizeCallback.onAuthorizeCanceled(platformType)
    }

    override fun onAuthorizeFailed(platformType: Int, err: AuthorizeError?) {
        AuthRdsUtils.postAuthEvent(
            platformType = platformType,
            eventType = 3,
            errorMessage = err?.toString()
        )
        onAuthorizeCallback.onAuthorizeFailed(platformType, err)
    }

    /**
     * Success is event type 2 with no message.
     */
    override fun onAuthorizeSucceeded(platformType: Int, authUserInfoBean: AuthUserInfoBean) {
        AuthRdsUtils.postAuthEvent(
            platformType = platformType,
            eventType = 2,
            errorMessage = null
        )
        onAuthorizeCallback.onAuthorizeSucceeded(platformType, authUserInfoBean)
    }
}
