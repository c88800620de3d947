/*
 * Unregisters the device from one push channel through the proxy supplied by `PushProxyProvider`.
 * `init` must run first: it stores the context that `getPushProxy` passes on and creates the
 * main-looper handler that delivers results. `unRegister` resolves a `pushType` of -1 to the
 * current phone's channel and looks up that channel's proxy. It reports failure at once if no
 * proxy exists, and otherwise delegates to the proxy and re-posts its result onto the main thread.
 */
package com.zentezo.component.push.lzpushsdk.impl

import android.content.Context
import android.os.Handler
import android.os.Looper

import com.zentezo.component.push.lzpushbase.PushProxyProvider
import com.zentezo.component.push.lzpushbase.interfaces.IPushBase
import com.zentezo.component.push.lzpushbase.interfaces.IPushUnRegisterListener
import com.zentezo.component.push.lzpushbase.persistence.DBHelper
import com.zentezo.component.push.lzpushbase.utils.DeviceUtils
import com.zentezo.component.push.lzpushbase.utils.PushLogzUtil
import com.zentezo.component.push.lzpushsdk.config.PushConfig

class PushUnRegister {
    private var mPushConfig: PushConfig? = null
    private var context: Context? = null
    private var mHandle: Handler? = null

    fun init(context: Context, pushConfig: PushConfig?) {
        this.context = context
        mPushConfig = pushConfig
        mHandle = Handler(Looper.getMainLooper())
    }

    /**
     * 检查该渠道代理是否支持当前手机，不支持或没有代理时返回-1
     */
    private fun checkPushType(context: Context?, pushType: Int): Int {
        // The result is -1 both when no proxy exists and when the proxy reports the phone as
        // unsupported; otherwise the input type is returned unchanged.
        var pushTypeTemp = pushType
        val proxy = getPushProxy(pushTypeTemp)
        if (proxy != null) {
            if (proxy.isSupportPush(context)) {
                PushLogzUtil.logI(TAG, "push Type=${DeviceUtils.getPhoneName(pushTypeTemp)}")
            } else {
                pushTypeTemp = -1
                PushLogzUtil.logW(
                    TAG,
                    "push Type=${DeviceUtils.getPhoneName(proxy.getPushType())} is no support(推送不支持该手机)"
                )
            }
        } else {
            pushTypeTemp = -1
        }

        return pushTypeTemp
    }

    /**
     * The lookup uses the context stored by `init`, not the one passed to `unRegister`.
     */
    private fun getPushProxy(pushType: Int?): IPushBase? {
        return PushProxyProvider.getProxy(context, pushType)
    }

    /**
     * The lock covers only the synchronous lookup and delegation; the proxy's result can arrive
     * after the lock is released.
     */
    @Synchronized
    fun unRegister(
        context: Context?,
        pushType: Int?,
        pushUnRegisterListener: IPushUnRegisterListener?
    ) {
        // The database helper is initialised with the caller's context on every call.
        DBHelper.getInstance().init(context)
        var pushTypeTemp = pushType
        //pushType为-1时按当前机型确定渠道
        if (pushTypeTemp == -1) {
            pushTypeTemp = checkPushType(
                context,
                DeviceUtils.phoneModel
            )
        }

        PushLogzUtil.logD(TAG, "注销渠道:${DeviceUtils.getPhoneName(pushTypeTemp)}")
        val proxy = getPushProxy(pushTypeTemp)
        if (proxy == null) {
            val errMsg =
                "unRegister error no find proxy ,pushType =${DeviceUtils.getPhoneName(pushTypeTemp)}(推送组件取消注册失败，没有找到渠道代理)"
            pushUnRegisterListener?.onUnRegisterListener(false, errMsg)
            PushLogzUtil.logE(TAG, errMsg)
            return
        }
        proxy.unRegister(context, object : IPushUnRegisterListener {
            override fun onUnRegisterListener(isSuccess: Boolean, errMsg: String?) {
                // Results are posted to the main thread whatever thread the proxy calls back on.
                // If `init` was never called, `mHandle` is null and the caller's listener is not
                // invoked.
                mHandle?.post {
                    pushUnRegisterListener?.onUnRegisterListener(isSuccess, errMsg)
                }
            }
        })
    }

    companion object {
        private const val TAG = "PushUnRegisterManager"
        /**
         * The synchronized lazy creates exactly one instance on first access, even under
         * concurrent calls.
         */
        private val lazyInstance: Lazy<PushUnRegister> =
            lazy(LazyThreadSafetyMode.SYNCHRONIZED) { PushUnRegister() }
        val instance by lazyInstance
    }
}
