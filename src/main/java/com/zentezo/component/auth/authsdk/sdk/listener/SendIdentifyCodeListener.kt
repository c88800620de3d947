package com.zentezo.component.auth.authsdk.sdk.listener

/** Result of sending a verification code: the phone it went to, or the failure code and text. */
interface SendIdentifyCodeListener {
    fun onSendIdentifyCodeSuccess(phone: String?)

    fun onSendIdentifyCodeFailed(code: Int, msg: String?)
}
