package com.zentezo.component.geetest.auth

import android.app.Activity
import com.zentezo.component.geetest.auth.listener.OnFailureListener
import com.zentezo.component.geetest.auth.listener.OnSuccessListener
import com.zentezo.component.geetest.auth.listener.OnWebViewShowListener
import com.zentezo.component.geetest.auth.rds.GeeTestRds

/**
 * The GeeTest captcha of the auth component, built with [Builder]. The GeeTest captcha SDK is not
 * in this build (no registry serves it), so [verifyWithCaptcha] can show no captcha: it reports a
 * failure (and the RDS result 0) and never a pass, so the flow that asked for the check goes on
 * without one.
 */
class GeeTestAuth private constructor(
    private var activity: Activity?,
    private val captchaId: String?,
    private var onSuccess: OnSuccessListener?,
    private var onFailure: OnFailureListener?,
    private var onWebViewShow: OnWebViewShowListener?
) {

    fun verifyWithCaptcha() {
        val failure = onFailure
        val msg = "captcha unavailable (no GeeTest SDK), captchaId=$captchaId"
        GeeTestRds.postStatus(0, msg)
        failure?.onFailure(msg)
    }

    /** Drops the activity and listeners; nothing is reported afterwards. */
    fun destroy() {
        activity = null
        onSuccess = null
        onFailure = null
        onWebViewShow = null
    }

    class Builder {
        private var activity: Activity? = null
        private var captchaId: String? = null
        private var onSuccess: OnSuccessListener? = null
        private var onFailure: OnFailureListener? = null
        private var onWebViewShow: OnWebViewShowListener? = null

        fun setActivity(activity: Activity?) = apply { this.activity = activity }

        fun setCaptchaId(captchaId: String?) = apply { this.captchaId = captchaId }

        fun setOnSuccess(listener: OnSuccessListener?) = apply { this.onSuccess = listener }

        fun setFailed(listener: OnFailureListener?) = apply { this.onFailure = listener }

        fun setOnWebViewShow(listener: OnWebViewShowListener?) = apply { this.onWebViewShow = listener }

        fun build(): GeeTestAuth = GeeTestAuth(activity, captchaId, onSuccess, onFailure, onWebViewShow)
    }
}
