/*
 * Runs WeChat payments and mini-program launches through one IWXAPI kept by a single shared
 * instance. pay builds a PayReq from the signed order fields and sends it. It then starts a
 * PaymentResultQuery for the order and stores it in query, so only one lookup is pending at a
 * time. handleIntent passes an Intent and handler to the cached API. handleOnResp then either
 * reports a cancel code or runs the stored query. msgApi stays null until pay or launchMiniProgram
 * creates it, and until then handleIntent does nothing.
 */
package com.zentezo.component.paylauncher.wxpay

import android.content.Context
import android.content.Intent
import android.widget.Toast

import com.zentezo.component.paylauncher.interfaces.OnPayListener
import com.zentezo.component.paylauncher.request.PaymentResultQuery
import com.zentezo.component.paylauncher.util.PayLauncherLog
import com.zentezo.component.paylauncher.util.PayRdsUtil
import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.tencent.mm.opensdk.modelbase.BaseReq
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram
import com.tencent.mm.opensdk.modelpay.PayReq
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler
import com.tencent.mm.opensdk.openapi.WXAPIFactory

import om.lizhi.component.paylauncher.wxpay.R

/**
 * @Description :微信支付的相关信息.
 */
class WeiXinPay private constructor() {
    /**
     * Created once by getLazyCreateWechatApi and reused from then on. The two support checks read
     * it but never store into it.
     */
    private var msgApi: IWXAPI? = null
    /**
     * The single pending result lookup: pay replaces it and clear disposes it.
     */
    private var query: PaymentResultQuery? = null
    /**
     * Order id from the latest pay call that got past sending. handleOnResp reports it with the
     * result event.
     */
    private var currentOrderId: Long = 0

    private fun buildPayReq(
        appId: String,
        partnerId: String,
        prepayId: String,
        packageValue: String,
        nonceStr: String,
        timeStamp: String,
        sign: String
    ): PayReq {
        MethodTracer.i(66058)
        return PayReq().apply {
            this.appId = appId
            this.partnerId = partnerId
            this.prepayId = prepayId
            this.packageValue = packageValue
            this.nonceStr = nonceStr
            this.timeStamp = timeStamp
            this.sign = sign
        }.also {
            MethodTracer.o(66058)
        }
    }

    /**
     * Returns the cached API if there is one. Otherwise it creates one, registers appId and caches
     * it. A later call with a different appId still gets the first instance, registered under the
     * first appId.
     */
    private fun getLazyCreateWechatApi(context: Context, appId: String): IWXAPI {
        MethodTracer.i(66055)
        return (msgApi ?: WXAPIFactory.createWXAPI(context, appId).apply {
            registerApp(appId)
            msgApi = this
        }).also {
            MethodTracer.o(66055)
        }
    }


    /**
     * Disposes the pending query and nulls it, so a later response in handleOnResp finds no query
     * and is ignored. Does nothing when no query is pending.
     */
    fun clear() {
        MethodTracer.i(66062)
        query?.dispose()
        query = null
        MethodTracer.o(66062)
    }

    internal fun handleIntent(intent: Intent?, handler: IWXAPIEventHandler?) {
        MethodTracer.i(66067)
        msgApi?.handleIntent(intent, handler)
        MethodTracer.o(66067)
    }

    internal fun handleOnReq(req: BaseReq) {
        MethodTracer.i(66064)
        MethodTracer.o(66064)
    }

    internal fun handleOnResp(resp: BaseResp) {
        MethodTracer.i(66065)
        // Read once so the null check and the calls below act on the same instance.
        val load = query

        PayLauncherLog.d(
            TAG,
            "handleOnResp, errStr: ${resp.errStr},errCode: ${resp.errCode}, type: ${resp.type}, openId: ${resp.openId}"
        )
        // Only responses of type 5 are handled, and only while a query is pending.
        if (resp.type == 5) {
            if (load != null) {
                // errCode -2 reports -4 straight away without querying. Any other code, success or
                // failure, goes to query, so the outcome comes from the order lookup rather than
                // from the client response.
                if (resp.errCode == -2) {
                    load.notifyResult(-4)
                } else {
                    load.query()
                }
                // Posted whichever branch ran, tagged with the order id stored by the latest pay.
                PayRdsUtil.postPayEvent(currentOrderId, method, "", "EVENT_SUPPORT_KYLIN_TP_RESULT")
            }
        }
        MethodTracer.o(66065)
    }

    fun isWeiXinAppPaySupport(context: Context?): Boolean {
        MethodTracer.i(66059)

        // When no API is cached, a temporary one with no appId is created. It is not stored, so
        // the next call creates another.
        val msgApi = msgApi ?: WXAPIFactory.createWXAPI(context, null)
        // True only if WeChat is installed and its reported API level is at least this threshold.
        val flag = msgApi.isWXAppInstalled && msgApi.wxAppSupportAPI >= 0x22000001
        MethodTracer.o(66059)
        return flag
    }

    fun isWeiXinMiniProgramSupport(context: Context?): Boolean {
        MethodTracer.i(66060)
        val msgApi = msgApi ?: WXAPIFactory.createWXAPI(context, null)
        MethodTracer.o(66060)
        // Same check as isWeiXinAppPaySupport, but with a higher minimum API level.
        return msgApi.isWXAppInstalled && msgApi.wxAppSupportAPI >= 0x25000001
    }

    fun launchMiniProgram(context: Context, thirdAppId: String, userName: String, path: String, miniProgramType: Int) {
        MethodTracer.i(66057)
        // When WeChat is missing or too old, shows a toast and returns without sending.
        if (!isWeiXinMiniProgramSupport(context)) {
            Toast.makeText(context, context.getString(R.string.paylauncher_not_found_wechat_app), Toast.LENGTH_SHORT).show()
            MethodTracer.o(66057)
            return
        }
        // thirdAppId takes effect only if no API has been cached yet.
        val msgApi = getLazyCreateWechatApi(context, thirdAppId)
        val req = WXLaunchMiniProgram.Req()
        req.userName = userName
        req.path = path
        req.miniprogramType = miniProgramType
        msgApi.sendReq(req)
        MethodTracer.o(66057)
    }

    fun pay(
        context: Context,
        app: String,
        orderId: Long,
        appId: String,
        partnerId: String,
        prepayId: String,
        packageValue: String,
        nonceStr: String,
        timeStamp: String,
        sign: String,
        listener: OnPayListener,
        maxQueryTime: Long
    ) {
        MethodTracer.i(66056)
        try {
            // Created before clear, so a failure here leaves any pending query in place.
            val msgApi = getLazyCreateWechatApi(context, appId)
            // 先销毁之前的，因为任何时候只能保留一份订单查询
            clear()
            val req = buildPayReq(appId, partnerId, prepayId, packageValue, nonceStr, timeStamp, sign)

            PayLauncherLog.d(
                TAG,
                "WeiXinPay req appId=$appId,partnerId=$partnerId,prepayId=$prepayId,packageValue=$packageValue,nonceStr=$nonceStr,timeStamp=$timeStamp,sign=$sign"
            )

            msgApi.sendReq(req)
            val q = PaymentResultQuery(app, orderId, listener, maxQueryTime)
            // Stored so that handleOnResp and clear can reach it; setTpType tags it with the "wx"
            // key.
            query = q.apply {
                queryTiming()
                setTpType(method)
            }
            currentOrderId = orderId
            PayRdsUtil.postPayEvent(orderId, method, "", "EVENT_SUPPORT_KYLIN_TP_START")
        } catch (e: Exception) {
            PayLauncherLog.e(TAG, "exception when launch wxPay", e)
            PayRdsUtil.postPayEvent(orderId, method, "" + e.message, "EVENT_SUPPORT_KYLIN_TP_START")
        }

        MethodTracer.o(66056)
    }

    companion object {
        /**
         * Created eagerly and shared by all callers, including WeiXinPayMethod and the PayLauncher
         * extensions.
         */
        private val instance = WeiXinPay()

        fun getInstance(): WeiXinPay {
            MethodTracer.i(66022)
            return instance.also {
                MethodTracer.o(66022)
            }
        }

        const val TAG = "PayWay_WXPay"

        /**
         * Key that WeiXinPayMethod registers under, also attached to every posted event.
         */
        const val method = "wx"
    }
}
