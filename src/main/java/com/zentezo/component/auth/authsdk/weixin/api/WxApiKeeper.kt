/*
 * Lazily creates one WeChat open-SDK API object for the configured app id, registers the app with
 * it, and keeps a receiver on the application context that registers the app again when the
 * refresh broadcast arrives. getWxApiInstance builds the API and the receiver only while no API is
 * cached, and returns the cached API afterwards. release unregisters the receiver and clears all
 * three fields, so the next call builds both again. Without an app id, nothing is created and null
 * is returned.
 */
package com.zentezo.component.auth.authsdk.weixin.api

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import com.zentezo.component.auth.authsdk.weixin.config.WXAuthConfig
import com.zentezo.component.auth.base.utils.AuthLogzUtil.logE
import com.zentezo.component.auth.base.utils.AuthLogzUtil.logI
import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory

class WxApiKeeper(private val config: WXAuthConfig?) {
    companion object {
        private const val TAG = "WxApiKeeper"
    }

    /**
     * Null before the first successful getWxApiInstance and again after release.
     */
    private var mWxApi: IWXAPI? = null
    private var mReceiver: BroadcastReceiver? = null
    /**
     * The application context the receiver was registered on, kept so release unregisters it from
     * that same context.
     */
    private var mReceiverContext: Context? = null
    /**
     * A null config yields an empty string, which getWxApiInstance treats as blank.
     */
    fun getAppId(): String {
        MethodTracer.i(100398)
        val ret = config?.appId ?: ""
        MethodTracer.o(100398)
        return ret
    }


    fun getWxApiInstance(context: Context): IWXAPI? {
        MethodTracer.i(100399)
        logI(TAG, "getWxApiInstance")
        if (null == mWxApi) {
            // Returns null without caching anything, so each later call repeats this check.
            if (getAppId().isBlank()) {
                logE("WeiXinAuthProxy", " authStart wxConfig appId is NULL")
                MethodTracer.o(100399)
                return null
            }
            mWxApi = WXAPIFactory.createWXAPI(context, getAppId(), false)
            mWxApi?.registerApp(getAppId())
            logI(TAG, "registerApp")
            // 动态监听微信启动广播，重新注册到微信

            val filter: IntentFilter = object : IntentFilter("com.tencent.mm.plugin.openapi.Intent.ACTION_REFRESH_WXAPP") {}
            // Re-registers the app each time the refresh broadcast arrives, using the current
            // mWxApi, until release unregisters the receiver.
            val receiver: BroadcastReceiver = object : BroadcastReceiver() {
                override fun onReceive(context: Context?, intent: Intent?) {
                    MethodTracer.i(100392)
                    // 将该app注册到微信
                    logI(TAG, "onReceive: ${getAppId()}")
                    mWxApi?.registerApp(getAppId())
                    MethodTracer.o(100392)
                }
            }
            // Apps targeting Android 14 or higher must pass an export flag when they register for
            // a non-system broadcast. RECEIVER_EXPORTED lets a broadcast from the WeChat app reach
            // this receiver.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
                context.applicationContext.registerReceiver(
                    receiver,
                    filter,
                    Context.RECEIVER_EXPORTED
                )
            } else {
                context.applicationContext.registerReceiver(receiver, filter)
            }
            // Both are kept only so release can unregister the receiver.
            mReceiver = receiver
            mReceiverContext = context.applicationContext
        }
        val ret = mWxApi
        MethodTracer.o(100399)
        return ret
    }

    /**
     * A second call finds mReceiver null and unregisters nothing.
     */
    fun release() {
        MethodTracer.i(100400)
        logI(TAG, "release")
        // The receiver is unregistered; after this, the next getWxApiInstance call creates a new
        // API and registers a new receiver.
        mReceiver?.let { mReceiverContext?.unregisterReceiver(it) }
        mReceiver = null
        mReceiverContext = null
        mWxApi = null
        MethodTracer.o(100400)
    }
}
