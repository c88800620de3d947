package com.zentezo.component.geetest.auth.listener

/** The captcha page is on screen. */
interface OnWebViewShowListener {
    fun onWebViewShow()
}
