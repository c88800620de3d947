/*
 * Closed set of login outcomes, so a when over LoginBusinessResult must handle every case, from
 * success through to network errors.
 */
package com.zalnera.login.repository

import com.zalnera.login.beans.PPSessionUserInfo

sealed class LoginBusinessResult {
    /**
     * isPhoneBound is null unless the producer supplies a value.
     */
    data class Success(
        val userInfo: PPSessionUserInfo,
        val isPhoneBound: Boolean? = null,
    ) : LoginBusinessResult()

    data class NeedRegister(val authCode: String) : LoginBusinessResult()

    data class AccountDestroy(
        val token: String,
        val tip: String,
    ) : LoginBusinessResult()

    data class BusinessFail(
        val rcode: Int,
        val errorText: String?,
    ) : LoginBusinessResult()

    data class NetworkError(val errorText: String) : LoginBusinessResult()
}
