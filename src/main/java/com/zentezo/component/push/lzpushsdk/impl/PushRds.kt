/*
 * Turns push events into report calls on [PushRdsManager] through one shared, lazily created
 * instance. Registration results become init reports, arrivals become exposure reports, and
 * notification clicks are reported through [postNotificationClickRds]. Network callbacks of type 2
 * that carry a PushExtraBean become upload-click reports. The stored context comes from [init],
 * or, if init has not run, from the first exposure or click call that brings one; later calls do
 * not replace it.
 */
package com.zentezo.component.push.lzpushsdk.impl

import android.content.Context

import com.zentezo.component.push.lzpushbase.PushProxyProvider
import com.zentezo.component.push.lzpushbase.bean.PushBean
import com.zentezo.component.push.lzpushbase.bean.PushExtraBean
import com.zentezo.component.push.lzpushbase.bean.PushMessage
import com.zentezo.component.push.lzpushbase.interfaces.IPushBase
import com.zentezo.component.push.lzpushbase.interfaces.IPushMsgListener
import com.zentezo.component.push.lzpushbase.interfaces.IPushRegisterListener
import com.zentezo.component.push.lzpushbase.utils.PushLogzUtil
import com.zentezo.component.push.lzpushsdk.config.PushConfig
import com.zentezo.component.push.lzpushsdk.listeners.INetWrokCallback
import com.zentezo.component.push.lzpushsdk.rds.PushRdsManager
import com.zentezo.component.tekiapm.tracer.block.MethodTracer

import java.io.IOException

import okhttp3.Call
import okhttp3.Response

/**
 * 推送RDS上报类，将注册结果、消息展现、通知栏点击及上传结果转发给 [PushRdsManager] 上报。
 */
class PushRds : IPushRegisterListener, IPushMsgListener, INetWrokCallback {

    private val TAG = "PushRds"

    /**
     * 由 [init] 方法设定；未设定时会在上报时取传入的 Context
     */
    private var context: Context? = null
    /**
     * 由 [init] 方法设定
     */
    private var mPushConfig: PushConfig? = null
    /**
     * 当前注册推送平台的相关信息
     *
     * 在 [onRegisterListener] 回调中会将值设定为注册结果
     */
    private var mCurrentPushBean: PushBean? = null

    companion object {
        private val instanceDelegate = lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            MethodTracer.i(81240)
            PushRds().also {
                MethodTracer.o(81240)
            }
        }
        val instance: PushRds by instanceDelegate
    }

    fun init(context: Context, pushConfig: PushConfig?) {
        MethodTracer.i(81577)
        this.context = context
        this.mPushConfig = pushConfig
        MethodTracer.o(81577)
    }

    private fun getPushProxy(pushType: Int?): IPushBase? {
        MethodTracer.i(81579)
        // Looks the proxy up by push type with the stored context, so callers must handle a null
        // result.
        val proxy = PushProxyProvider.getProxy(context, pushType)
        MethodTracer.o(81579)
        return proxy
    }

    private fun getVersion(pushType: Int?): String {
        MethodTracer.i(81580)
        val pushProxy = getPushProxy(pushType)
        val context = this@PushRds.context
        // Needs both a proxy and a stored context; if either is null, or the proxy returns a null
        // version, the report carries "none".
        val version = if (pushProxy != null && context != null) {
            pushProxy.getVersion(context) ?: "none"
        } else {
            "none"
        }
        MethodTracer.o(81580)
        return version
    }

    override fun interceptMessageReceived(pushType: Int): Boolean = false

    override fun isFilterCallBack(pushType: Int, pushMessage: PushMessage?): Boolean = false

    // 消息已到达
    override fun onMessageReceived(pushType: Int, message: PushMessage?) {
        MethodTracer.i(81583)
        postPushNotificationExposure(context, pushType, message)
        MethodTracer.o(81583)
    }

    /**
     * 推送注册结果回调，上报初始化结果
     */
    override fun onRegisterListener(isSuccess: Boolean, pushBean: PushBean?) {
        MethodTracer.i(81581)
        PushLogzUtil.logD("PushRds", "onRegisterListener")
        // Stored before reporting, so the latest registration result replaces any earlier one,
        // even with null.
        mCurrentPushBean = pushBean
        PushRdsManager.instance.postPushInitReport(
                context,
                getVersion(pushBean?.pushType),
                pushBean?.pushType,
                pushBean?.token,
                if (isSuccess) 0 else 1,
                pushBean?.errMsg,
                pushBean?.initCostTime
        )
        MethodTracer.o(81581)
    }

    override fun onMessageClick(pushType: Int, pushMessage: PushMessage?) {}

    /**
     * 通知栏被点击的上报
     */
    @Synchronized
    fun postNotificationClickRds(context: Context?, pushExtraBean: PushExtraBean?) {
        MethodTracer.i(81584)
        // Only fills the stored context when none is set, and keeps the application context rather
        // than the passed one.
        if (this.context == null && context != null) {
            this.context = context.applicationContext
        }
        // A missing bean or channel gives -1, and that value is sent as the channel and also used
        // as the push type for the version lookup below.
        val channel = pushExtraBean?.channel ?: -1
        // The report and the version lookup use the context argument, not the stored one, so a
        // null argument reaches both; messageType falls back to 1 when absent.
        PushRdsManager.instance.postPushNotificationClick(
            context,
            pushExtraBean?.groupId,
            channel,
            pushExtraBean?.messageType ?: 1,
            pushExtraBean?.pushBean?.token,
            getPushProxy(channel)?.getVersion(context)
        )
        MethodTracer.o(81584)
    }

    /**
     * 消息展现
     */
    fun postPushNotificationExposure(context: Context?, pushType: Int, message: PushMessage?) {
        MethodTracer.i(81582)
        // Prefers the application context and falls back to the passed context if that is null; a
        // context that is already set is never replaced.
        if (this.context == null && context != null) {
            this.context = context.applicationContext
            if (this.context == null) {
                this.context = context
            }
        }
        // A null message sends no exposure report, though the context above is still captured.
        if (message != null) {
            PushRdsManager.instance.postPushNotificationExposure(
                context,
                message.groupId,
                pushType,
                message.messageType,
                getVersion(pushType),
                message.action,
                message.title,
                message.bizType,
                message.fcmStatData
            )
        }
        MethodTracer.o(81582)
    }

    /**
     * [INetWrokCallback]
     */
    override fun onResponse(type: Int, call: Call, response: Response?, any: Any?) {
        MethodTracer.i(81585)
        try {
            // Exceptions thrown while reading the URL or reporting are logged and dropped rather
            // than passed to the caller.
            val url = call.request().url.toString()
            when (type) {
                // Only type 2 with a PushExtraBean payload is reported; other types or payloads
                // are ignored.
                2 -> {
                    if (any is PushExtraBean) {
                        val channel = any.channel
                        val pushBean = any.pushBean

                        // On the success path the report sends code 0 and a null error message.
                        PushRdsManager.instance.postPushUploadClick(
                            context,
                            channel,
                            pushBean?.token,
                            any.groupId,
                            0,
                            null,
                            url,
                        )
                    }
                }
            }
        } catch (e: Exception) {
            PushLogzUtil.logE(TAG, e)
        }
        MethodTracer.o(81585)
    }

    /**
     * [INetWrokCallback]
     */
    override fun onFailure(type: Int, call: Call, e: IOException?, any: Any?) {
        MethodTracer.i(81586)
        try {
            val url = call.request().url.toString()
            when (type) {
                2 -> {
                    if (any is PushExtraBean) {
                        val channel = any.channel
                        val pushBean = any.pushBean

                        // Same report as the success path, but carrying the IOException message,
                        // which is null when the exception is null.
                        PushRdsManager.instance.postPushUploadClick(
                            context,
                            channel,
                            pushBean?.token,
                            any.groupId,
                            0,
                            e?.message,
                            url,
                        )
                    }
                }
            }
        } catch (e: Exception) {
            PushLogzUtil.logE(TAG, e)
        }
        MethodTracer.o(81586)
    }

    override fun onRequest(callId: Int, info: INetWrokCallback.RequestInfo) {
        MethodTracer.i(81589)
        // Adds nothing beyond the interface's default handling.
        super.onRequest(callId, info)
        MethodTracer.o(81589)
    }

    override fun onResponse(callId: Int, info: INetWrokCallback.RequestInfo, call: Call, response: Response?) {
        MethodTracer.i(81587)
        super.onResponse(callId, info, call, response)
        MethodTracer.o(81587)
    }

    override fun onFailure(callId: Int, info: INetWrokCallback.RequestInfo, call: Call, exception: IOException?) {
        MethodTracer.i(81588)
        super.onFailure(callId, info, call, exception)
        MethodTracer.o(81588)
    }
}
