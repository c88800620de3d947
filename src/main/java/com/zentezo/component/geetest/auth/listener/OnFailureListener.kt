package com.zentezo.component.geetest.auth.listener

/** The captcha could not be shown or answered. */
interface OnFailureListener {
    fun onFailure(errMsg: String?)
}
