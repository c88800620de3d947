package com.zentezo.component.geetest.auth.listener

/** The captcha answered: [response] is the validation result to send with the request. */
interface OnSuccessListener {
    fun onSuccess(status: Boolean, response: String)
}
