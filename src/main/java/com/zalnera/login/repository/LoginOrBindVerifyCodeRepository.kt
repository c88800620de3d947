/*
 * Contract for phone verification by SMS code or one-login token, used both to log in and to bind
 * a phone. Every operation reports its outcome asynchronously through a callback instead of
 * returning a value.
 */
package com.zalnera.login.repository

import com.zalnera.login.beans.PPSessionUserInfo

interface LoginOrBindVerifyCodeRepository {
    fun sendSmsCode(
        phone: String,
        areaCode: String,
        sceneType: String,
        callback: SmsCallback,
    )

    fun loginSmsCode(
        phone: String,
        areaCode: String,
        code: String,
        callback: LoginCallback,
    )

    fun bindSmsCode(
        phone: String,
        areaCode: String,
        code: String,
        callback: BindCallback,
    )

    fun bindOneLogin(
        processId: String,
        token: String,
        authCode: String,
        callback: BindCallback,
    )

    fun rollbackSession()

    fun syncPhoneBindState()

    fun clear()

    /**
     * Declared as a fun interface, so callers can pass a lambda.
     */
    fun interface SmsCallback {
        fun onResult(
            success: Boolean,
            errorText: String?,
            code: Int,
        )
    }

    interface LoginCallback {
        /**
         * Has an empty default body, so implementers need only override the other two methods.
         */
        fun onResult(
            success: Boolean,
            errorText: String?,
            code: Int,
            userInfo: PPSessionUserInfo?,
        ) {
        }

        fun onBusinessResult(result: LoginBusinessResult)

        fun onAuthResult(
            success: Boolean,
            authCode: String? = null,
            errorCode: Int = -1,
            message: String? = null,
        )
    }

    interface BindCallback {
        fun onResult(
            success: Boolean,
            errorText: String?,
            flag: String = "",
        )
    }
}
