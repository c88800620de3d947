/*
 * A caller starts the screen through startIntent with a scope. onCreate gets the SDK instance from
 * QQAuthProxy's keeper and starts the login. The SDK's result comes back through onActivityResult
 * into loginListener. Complete, error and cancel each report to QQAuthProxy and then finish the
 * screen. QQAuthProxy's singleton is the only state the screen shares with its caller.
 */
package com.zentezo.component.auth.authsdk.qq.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.tencent.tauth.IUiListener
import com.tencent.tauth.Tencent
import com.tencent.tauth.UiError
import com.zentezo.component.auth.authsdk.qq.QQAuthProxy
import com.zentezo.component.auth.base.bean.AuthUserInfoBean
import com.zentezo.component.auth.base.bean.AuthorizeError
import com.zentezo.component.auth.base.utils.AuthLogzUtil.logI
import org.json.JSONObject

/**
 * The screen QQAuthProxy opens for a QQ sign-in: it runs the QQ SDK's login with the asked scope
 * (the SDK needs an activity for the QQ client's result), hands the result to the proxy's
 * callbacks and closes. Written from QQAuthProxy, its only caller.
 */
class QQAuthBridgeActivity : Activity() {

    companion object {
        private const val TAG = "QQAuthBridgeActivity"
        private const val KEY_SCOPE = "scope"

        fun startIntent(context: Context, scope: String) {
            val intent = Intent(context, QQAuthBridgeActivity::class.java).putExtra(KEY_SCOPE, scope)
            // A non-activity context has no task to start into, so startActivity needs the
            // new-task flag.
            if (context !is Activity) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            context.startActivity(intent)
        }
    }

    private val loginListener = object : IUiListener {
        override fun onComplete(response: Any?) {
            logI(TAG, "login complete")
            // A null or non-JSON response is reported as failure code -1, distinct from the -2
            // used when no SDK instance exists.
            val json = response as? JSONObject
            if (json == null) {
                QQAuthProxy.getInstanceInternal().callbackFailed(AuthorizeError("empty login response", -1))
            } else {
                val bean = AuthUserInfoBean().apply {
                    token = json.optString("access_token")
                    openId = json.optString("openid")
                    // No field is checked for presence; optLong gives 0 for a missing expires_in.
                    expires_in = json.optLong("expires_in")
                }
                QQAuthProxy.getInstanceInternal().callbackSucceeded(bean)
            }
            finish()
        }

        override fun onError(error: UiError?) {
            logI(TAG, "login error ${error?.errorCode} ${error?.errorMessage}")
            QQAuthProxy.getInstanceInternal().callbackFailed(AuthorizeError(error?.errorMessage, error?.errorCode))
            finish()
        }

        override fun onCancel() {
            QQAuthProxy.getInstanceInternal().callbackCanceled()
            finish()
        }

        // Warnings neither report to the proxy nor finish the screen.
        override fun onWarning(code: Int) {
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val tencent = QQAuthProxy.getInstanceInternal().tencentKeeper.getTencentInstance(this)
        if (tencent == null) {
            QQAuthProxy.getInstanceInternal()
                .callbackFailed(AuthorizeError("api not valid , please check plugin config", -2))
            finish()
            return
        }
        // A missing scope extra falls back to "all".
        tencent.login(this, intent.getStringExtra(KEY_SCOPE) ?: "all", loginListener)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Without this forward, the QQ client's result never reaches loginListener and the caller
        // gets no callback.
        Tencent.onActivityResultData(requestCode, resultCode, data, loginListener)
    }
}
