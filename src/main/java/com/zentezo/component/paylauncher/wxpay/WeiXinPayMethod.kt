/*
 * Adapts the PayMethod contract to WeiXinPay. pay parses the JSON order payload into the seven
 * signed fields and passes them, with the listener, to the shared instance. clear disposes that
 * instance's pending query.
 */
package com.zentezo.component.paylauncher.wxpay

import android.app.Activity

import com.zentezo.component.paylauncher.interfaces.OnPayListener
import com.zentezo.component.paylauncher.interfaces.onParamError
import com.zentezo.component.paylauncher.interfaces.PayMethod
import com.zentezo.component.paylauncher.util.PayLauncherLog
import com.zentezo.component.tekiapm.tracer.block.MethodTracer

import org.json.JSONObject

class WeiXinPayMethod : PayMethod {
    companion object{
        private const val TAG = "WeixinPayMethod"
    }
    override fun clear() {
        MethodTracer.i(66594)
        WeiXinPay.getInstance().clear()
        MethodTracer.o(66594)
    }

    override val method: String
        get() = WeiXinPay.method

    override fun pay(
        activity: Activity,
        app: String,
        orderId: Long,
        jsonData: String,
        listener: OnPayListener,
        maxQueryTime: Long
    ) {
        MethodTracer.i(66593)
        try {
            // The JSONObject constructor throws on malformed text and getString throws on a
            // missing key, so any incomplete payload lands in the catch below.
            JSONObject(jsonData).let {
                val appId = it.getString("appid")
                val partnerId = it.getString("partnerid")
                val prepayId = it.getString("prepayid")
                val packageValue = it.getString("package")
                val timeStamp = it.getString("timestamp")
                val nonceStr = it.getString("noncestr")
                val sign = it.getString("sign")

                WeiXinPay.getInstance().pay(
                    activity,
                    app,
                    orderId,
                    appId,
                    partnerId,
                    prepayId,
                    packageValue,
                    nonceStr,
                    timeStamp,
                    sign,
                    listener,
                    maxQueryTime
                )
            }
        } catch (e: Exception) {

            PayLauncherLog.e(TAG, "parameter error", e)

            // Parameter errors reach the listener through onParamError. WeiXinPay.pay catches its
            // own exceptions, so they never reach this catch.
            listener.onParamError(orderId)
        }
        MethodTracer.o(66593)
    }
}
