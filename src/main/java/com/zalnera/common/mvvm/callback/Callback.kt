package com.zalnera.common.mvvm.callback

/**
 * The answer of one repository request (declared nowhere; written from its caller,
 * `user.mvvm.viewmodel.UserInfoOptionsViewModel`): `onSuccess` with the answer; `onFailed` when the
 * request failed, ignored unless overridden.
 */
interface Callback<T> {

    fun onSuccess(data: T)

    fun onFailed(e: Throwable) {
    }
}
