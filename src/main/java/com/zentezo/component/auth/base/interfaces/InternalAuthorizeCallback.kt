/*
 * Three outcome methods through which a hosting activity passes results on to its authorizer.
 */
package com.zentezo.component.auth.base.interfaces

import com.zentezo.component.auth.base.bean.AuthUserInfoBean
import com.zentezo.component.auth.base.bean.AuthorizeError

interface InternalAuthorizeCallback {
    fun callbackCanceled()

    fun callbackFailed(error: AuthorizeError)

    fun callbackSucceeded(authUserInfoBean: AuthUserInfoBean)
}
