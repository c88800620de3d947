/*
 * Turns the auth SDK's account result into an authorization code. onSuccess parses the incoming
 * string as JSON and takes its "code" field. A non-empty value is logged and passed to callback.
 * An empty result, a parse error or onError is only logged, so callback is never called for them.
 */
package com.zentezo.zalnera.user.setting.privacy.ui.activity

import com.zentezo.component.auth.authsdk.sdk.bean.AuthorizeInfoBean
import com.zentezo.component.auth.authsdk.sdk.listener.OnLZAuthAccountListener
import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zentezo.zalnera.user.common.log.UserLogServiceProvider
import org.json.JSONObject

class AuthenticationCodeListener(private val callback: (authCode: String) -> Unit) : OnLZAuthAccountListener {

    override fun onSuccess(code: String?, authorizeInfoBean: AuthorizeInfoBean?) {
        MethodTracer.i(34055)
        runCatching {
            // A null code yields a null object, which falls through to "" below and is logged as a
            // failure rather than thrown.
            val jo = if (code == null) null else JSONObject(code)
            @Suppress("SimpleRedundantLet")
            return@runCatching jo?.let {
                // A missing "code" key gives "", not an exception. Malformed JSON throws inside
                // runCatching and ends up in onFailure.
                return@let if (it.has("code")) it.getString("code") else ""
            } ?: ""
        }.onSuccess {
            // An empty string, from a null input or a missing key, stops here before callback.
            if (it.isNullOrEmpty()) {
                UserLogServiceProvider.get().userThirdAccountBindLog.i("获取鉴权码失败")
                return@onSuccess
            }
            UserLogServiceProvider.get().userThirdAccountBindLog.i("获取鉴权码成功, authCode = $it")
            callback(it)
        }.onFailure {
            UserLogServiceProvider.get().userThirdAccountBindLog.i("获取鉴权码失败")
        }
        MethodTracer.o(34055)
    }

    /**
     * Only logs the SDK's error code and message. No callback is made.
     */
    override fun onError(code: Int, msg: String?) {
        MethodTracer.i(34054)
        UserLogServiceProvider.get().userThirdAccountBindLog.i("获取鉴权码失败，code = $code, msg = $msg")
        MethodTracer.o(34054)
    }

}
