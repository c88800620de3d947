/*
 * Central payment entry point. initAndRegister stores the application context, version code and
 * device id, initializes CloudConfig, reads the host and payAppId from the "paylauncher" env
 * component, and then runs the caller's Register block. That block registers PayMethods by channel
 * string and sets the host, HTTP client, token getter and user id getter. pay looks up the
 * PayMethod for a channel and forwards to it with Register.payAppId, and clear asks every
 * registered method to clear. Both preOrder overloads hand off to a new PreOrderRequest, one
 * reporting through a listener and one suspending and returning an HttpResult.
 */
package com.zentezo.component.paylauncher

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context

import com.zentezo.component.basetool.env.Environments
import com.zentezo.component.cloudconfig.CloudConfig
import com.zentezo.component.paylauncher.bean.PreventOrder
import com.zentezo.component.paylauncher.constants.PayChannel
import com.zentezo.component.paylauncher.delegate.PLUserIdGetter
import com.zentezo.component.paylauncher.delegate.TokenGetter
import com.zentezo.component.paylauncher.interfaces.OnPayListener
import com.zentezo.component.paylauncher.interfaces.PayMethod
import com.zentezo.component.paylauncher.launch.Launcher
import com.zentezo.component.paylauncher.request.OkHttpClientProvider
import com.zentezo.component.paylauncher.request.PayRequest
import com.zentezo.component.paylauncher.request.PreOrderRequest
import com.zentezo.component.paylauncher.request.RechargeVal
import com.zentezo.component.paylauncher.request.result.HttpResult
import com.zentezo.component.paylauncher.util.PayLauncherLog
import com.zentezo.component.paylauncher.util.PayVersionUtil
import com.zentezo.component.tekiapm.tracer.block.MethodTracer

import kotlin.jvm.JvmField

import okhttp3.OkHttpClient

/**
 * Register.context keeps a Context in a static object; initAndRegister stores the application
 * context when there is one.
 */
@SuppressLint("StaticFieldLeak")
object PayLauncher : PayRequest {

    const val TAG = "PayLauncher"

    // 间隔时间，查询订单的间隔时间
    const val QUERY_RETRY_INTERVAL_MS = 4 * 1000L

    /**
     * Shared mutable configuration that pay and readEnvComponent read; values set later replace
     * earlier ones.
     */
    object Register {
        /**
         * Starts empty, is overwritten by readEnvComponent whenever the env component loads, and
         * is passed to every PayMethod.pay call.
         */
        @JvmField
        var payAppId = ""

        @JvmField
        var deviceId = ""

        var context: Context? = null

        /**
         * Keys must equal PayChannel.getChannel() for pay to find a method; registering an
         * existing key replaces the method.
         */
        internal val payMethodMap: HashMap<String, PayMethod> = hashMapOf()

        fun register(method: String, payMethod: PayMethod) {
            MethodTracer.i(68237)
            payMethodMap[method] = payMethod
            MethodTracer.o(68237)
        }

        fun setHost(host: String) {
            MethodTracer.i(68236)
            // RechargeVal.URL is global, so whichever setHost call runs last wins, whether it
            // comes from env or the caller's block.
            RechargeVal.URL = host
            MethodTracer.o(68236)
        }

        fun setOkHttpClient(okHttpClient: OkHttpClient) {
            MethodTracer.i(68238)
            OkHttpClientProvider.okHttpClient = okHttpClient
            MethodTracer.o(68238)
        }

        fun setTokenGetter(getter: suspend () -> String) {
            MethodTracer.i(68234)
            TokenGetter.getInstance().setGetter(getter)
            MethodTracer.o(68234)
        }

        /**
         * Unlike the other setters, this one returns Register so calls can be chained.
         */
        fun setUserIdGetter(getter: () -> Long): Register {
            MethodTracer.i(68235)
            PLUserIdGetter.userIdGetter = getter
            MethodTracer.o(68235)
            return this
        }
    }

    fun initAndRegister(
        context: Context, appId: String? = null,
        deviceId: String = "", channel: String? = null,
        block: Register.() -> Unit
    ) {
        // Steps run in order: context, version, device id, CloudConfig, env, then block. Running
        // the env read before block lets the block override the env host and payAppId.
        MethodTracer.i(68348)
        // Only the first context is kept; later calls do not replace it, so readEnvComponent
        // always reads with the first one.
        if (Register.context == null) {
            Register.context = context.applicationContext ?: context
        }
        PayVersionUtil.clientVersionCode = PayVersionUtil.getVersionCode(context)
        // Overwritten on every call, so the default "" replaces any earlier device id.
        Register.deviceId = deviceId
        CloudConfig.init(
            context.applicationContext ?: context,
            appId,
            deviceId,
            channel
        )
        readEnvComponent()
        Register.block()
        MethodTracer.o(68348)
    }

    /**
     * 请求支付
     *
     * @param activity Activity
     * @param jsonData 支付请求数据
     * @param listener 订单信息回调
     */
    fun pay(
        payChannel: PayChannel,
        activity: Activity,
        orderId: Long,
        jsonData: String,
        listener: OnPayListener,
        maxQueryTime: Long = 1000 * 12L
    ) {
        // maxQueryTime defaults to 1000 * 12 = 12000 ms and is passed through unchanged.
        MethodTracer.i(68344)
        val payMethod = Register.payMethodMap[payChannel.getChannel()]
        // For an unregistered channel, only an error is logged and the listener is never called.
        if (payMethod == null) {
            PayLauncherLog.e(TAG, "不支持的支付方式 " + payChannel.getChannel())
        } else {
            payMethod.pay(
                activity, Register.payAppId, orderId, jsonData, listener, maxQueryTime
            )
        }
        MethodTracer.o(68344)
    }

    fun clear() {
        MethodTracer.i(68350)
        // If any clear throws, the remaining methods are not cleared; the exception is logged and
        // not rethrown.
        try {
            Register.payMethodMap.values.forEach {
                it.clear()
            }
        } catch (e: Exception) {
            PayLauncherLog.e(TAG, "error when clear()", e)
        }
        MethodTracer.o(68350)
    }

    // region env
    private fun readEnvComponent() {
        MethodTracer.i(68353)
        Register.context?.let { context ->
            //获取env中的host
            val component = Environments.readComponentConfigSync(context, "paylauncher")
            if (component != null) {
                val env = Environments.getEnv(context)
                val host = component.getServerHostOnEnv(env)
                // A null or empty env host leaves the current RechargeVal.URL unchanged.
                if (!host.isNullOrEmpty()) {
                    Register.setHost(host)
                    PayLauncherLog.d(TAG, "read host from env $host")
                }

                //获取env中的payAppId
                val payAppId = (component.getExtra("payAppId") as String?) ?: ""
                PayLauncherLog.d(TAG, "read payAppId from env $payAppId")
                // When the extra is missing, "" is assigned and replaces any earlier payAppId.
                Register.payAppId = payAppId
            } else {
                // If the component cannot be read, both host and payAppId keep their earlier
                // values.
                PayLauncherLog.w(TAG, "load env file failed")
            }
        }
        MethodTracer.o(68353)
    }
    // endregion

    fun launch(context: Context, link: String): Int {
        MethodTracer.i(68347)
        // A new Launcher is created per call, and its code is returned as is.
        val launchCode = Launcher().launch(context, link)
        MethodTracer.o(68347)
        return launchCode
    }

    /**
     * Runs a Register block without initialization, for example to add channels after
     * initAndRegister.
     */
    fun register(block: Register.() -> Unit) {
        MethodTracer.i(68346)
        Register.block()
        MethodTracer.o(68346)
    }

    override fun preOrder(
        payChannel: PayChannel,
        goodsId: String,
        quantity: Int,
        param: String,
        token: String,
        planId: String?,
        listener: PreOrderRequest.PreOrderListener?,
        payAppId: String,
        dataPoint: String,
        deviceId: String,
        source: String,
        extra: String
    ) {
        MethodTracer.i(68351)
        // A new PreOrderRequest is used per call, with the channel converted to its string key.
        PreOrderRequest().preOrder(
            payChannel.getChannel(),
            goodsId,
            quantity,
            param,
            token,
            planId,
            listener,
            payAppId,
            dataPoint,
            deviceId,
            source,
            extra
        )
        MethodTracer.o(68351)
    }

    override suspend fun preOrder(
        payChannel: PayChannel,
        goodsId: String,
        quantity: Int,
        param: String,
        token: String,
        planId: String?,
        payAppId: String,
        dataPoint: String,
        deviceId: String,
        source: String,
        extra: String
    ): HttpResult<PreventOrder> {
        MethodTracer.i(68352)
        return PreOrderRequest().preOrder(
            payChannel.getChannel(),
            goodsId,
            quantity,
            param,
            token,
            planId,
            payAppId,
            dataPoint,
            deviceId,
            source,
            extra
        ).also {
            // Inside also, so this runs only after the suspending request has produced its result.
            MethodTracer.o(68352)
        }
    }
}
