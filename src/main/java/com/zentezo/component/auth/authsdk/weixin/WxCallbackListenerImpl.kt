/*
 * Receives WeChat callback broadcasts and turns them into results on the proxy. Intents that are
 * null or whose transaction is not an auth transaction according to WXAuthBuilderUtils are
 * ignored. Otherwise errCode selects cancel, success or failure on the proxy, which delivers it to
 * the callbacks it stored.
 */
package com.zentezo.component.auth.authsdk.weixin

import android.content.Context
import android.content.Intent

import com.zentezo.component.auth.authsdk.weixin.builder.WXAuthBuilderUtils
import com.zentezo.component.auth.base.bean.AuthUserInfoBean
import com.zentezo.component.auth.base.bean.AuthorizeError
import com.zentezo.component.auth.base.utils.AuthLogzUtil
import com.zentezo.component.opensdk.weixin.receiver.WXCallBackReceiver
import com.tencent.mm.opensdk.modelbase.BaseResp

/**
 * Desc:  监听微信回调
 */
internal class WxCallbackListenerImpl(private val proxy: WeiXinAuthProxy) :
    WXCallBackReceiver.WXCallBackReceiverListener {
    override fun onReceive(context: Context?, intent: Intent?) {
        AuthLogzUtil.logI(WeiXinAuthProxy.TAG, "onReceive WxCallBackReceiver.WXCallBackReceiverListener")
        if (intent == null) {
            AuthLogzUtil.logE(WeiXinAuthProxy.TAG, "onReceive error intent is NULL")
            return
        }
        // A missing transaction becomes the empty string before the auth-transaction check.
        val transaction = intent.getStringExtra("transaction").orEmpty()
        AuthLogzUtil.logI(WeiXinAuthProxy.TAG, "onReceive WxCallBackReceiver.WXCallBackReceiverListener transaction=$transaction")
        if (!WXAuthBuilderUtils.isAuthTransaction(transaction)) {
            return
        }
        AuthLogzUtil.logD(WeiXinAuthProxy.TAG, "onReceive intent(监听到微信回调广播) transaction=$transaction")
        // A missing errCode defaults to -1, which falls through to the failure branch.
        val errCode = intent.getIntExtra("errCode", -1)
        val errStr = intent.getStringExtra("errStr")
        val msg = "errStr = $errStr, errCode = $errCode"
        AuthLogzUtil.logE(WeiXinAuthProxy.TAG, "AuthResult platformId=${proxy.getPlatformType()}, $msg")

        when (errCode) {
            BaseResp.ErrCode.ERR_USER_CANCEL -> {
                proxy.callbackCanceled()
            }
            BaseResp.ErrCode.ERR_OK -> {
                // The authorization code from WeChat is stored in openId; a missing code becomes
                // the empty string.
                val code = intent.getStringExtra("code").orEmpty()
                val authUserInfoBean = AuthUserInfoBean().apply { openId = code }
                proxy.callbackSucceeded(authUserInfoBean)
            }
            else -> {
                // errStr may be null here, and the error keeps the received errCode.
                proxy.callbackFailed(AuthorizeError(errStr, errCode))
            }
        }
    }
}
