/*
 * Forwards identify-code results to the wrapped listener and then posts a statistic with the phone
 * number. Failures are posted with status 1, the code and the message, and successes with status
 * 0.
 */
package com.zentezo.component.auth.authsdk.sdk.rds

import com.zentezo.component.auth.authsdk.sdk.listener.SendIdentifyCodeListener
import com.zentezo.component.auth.base.rds.AuthRdsUtils

class OnSendIdentifyCodeCallbackDecorator(
    private val phone: String,
    private val sendIdentifyCodeListener: SendIdentifyCodeListener
) : SendIdentifyCodeListener {
    override fun onSendIdentifyCodeFailed(code: Int, msg: String?) {
        sendIdentifyCodeListener.onSendIdentifyCodeFailed(code, msg)
        AuthRdsUtils.postSendIdentifyCode(
            phone = phone,
            status = 1,
            code = code,
            errMsg = msg)
    }

    /**
     * The parameter phone shadows the constructor's phone, so success reports the phone given by
     * the callback, possibly null, not the one this decorator was built with.
     */
    override fun onSendIdentifyCodeSuccess(phone: String?) {
        sendIdentifyCodeListener.onSendIdentifyCodeSuccess(phone)
        AuthRdsUtils.postSendIdentifyCode(
            phone = phone,
            status = 0,
            code = null,
            errMsg = null
        )
    }
}
