/*
 * Starts a native WeChat app payment. It checks the order id and the seven signing fields in data,
 * then checks that the device supports WeChat pay, and only then hands the call to PayLauncher's
 * weiXinPay launcher. Every failure before the hand-off goes to the listener's onPayFail with code
 * -1 and a status string, so callers learn results only through the listener.
 */
package com.zentezo.component.cashier.wechat

import android.app.Activity
import android.content.Context
import com.zentezo.component.cashier.interfaces.CashierOnPayListener
import com.zentezo.component.cashier.interfaces.PayMethod
import com.zentezo.component.cashier.listeners.CashierOnPayListenerAdapter
import com.zentezo.component.cashier.utils.logI
import com.zentezo.component.paylauncher.PayLauncher
import com.zentezo.component.paylauncher.wxpay.weiXinPay
import com.zentezo.component.tekiapm.tracer.block.MethodTracer

class WechatNativePayMethod : PayMethod {
    override fun getPayMethodName(): String = "wx_native"

    /**
     * The Boolean from startPay is dropped here, because any failure has already been reported to
     * the listener.
     */
    override fun pay(
        activity: Activity,
        app: String,
        orderId: Long?,
        data: Map<String, String>,
        listener: CashierOnPayListener,
        maxQueryTime: Long) {
        MethodTracer.i(63867)
        logI("开始支付${getPayMethodName()}, app: $app, orderId: $orderId, data: $data")
        startPay(activity, app, orderId, data, listener, maxQueryTime)
        MethodTracer.o(63867)
    }

    /**
     * Returns true once the payment is handed off, not when it succeeds. Each early exit closes
     * the tracer before it returns false.
     */
    private fun startPay(
        context: Context,
        app: String,
        orderId: Long?,
        data: Map<String, String>?,
        listener: CashierOnPayListener,
        maxQueryTime: Long): Boolean {
        MethodTracer.i(63868)
        if (null == orderId || null == data) {
            listener.onPayFail(-1, "STATUS_FAIL_PARAMETER_ERROR")
            MethodTracer.o(63868)
            return false
        }
        val appId = data[PARAM_KEY_APP_ID]
        val partnerId = data[PARAM_KEY_PARTNER_ID]
        val prepayId = data[PARAM_KEY_PREPAY_ID]
        val packageValue = data[PARAM_KEY_PACKAGE_VALUE]
        val nonceStr = data[PARAM_KEY_NONCE_STR]
        val timeStamp = data[PARAM_KEY_TIME_STAMP]
        val sign = data[PARAM_KEY_SIGN]
        // Only null is rejected, so a key that is present with an empty value still passes to the
        // launcher.
        if (null == appId || null == partnerId || null == prepayId || null == packageValue || null == nonceStr || null == timeStamp || null == sign) {
            listener.onPayFail(-1, "STATUS_FAIL_PARAMETER_ERROR")
            MethodTracer.o(63868)
            return false
        }
        // This check runs after parameter validation, so a bad request reports a parameter error
        // even on a device without WeChat support.
        if (!PayLauncher.weiXinPay.isWeiXinAppPaySupport(context)) {
            listener.onPayFail(-1, "STATUS_FAIL_CLIENT_NOT_SUPPORT")
            MethodTracer.o(63868)
            return false
        }
        // Inside this block, this is the WeChat launcher. The caller's listener is wrapped in
        // CashierOnPayListenerAdapter, and maxQueryTime is forwarded unchanged.
        PayLauncher.weiXinPay {
            MethodTracer.i(63697)
            this.pay(
                context, app, orderId,
                appId, partnerId, prepayId, packageValue, nonceStr, timeStamp, sign,
                CashierOnPayListenerAdapter(listener), maxQueryTime
            )
            MethodTracer.o(63697)
        }
        MethodTracer.o(63868)
        return true
    }

    override fun clear() {
        MethodTracer.i(63869)
        super.clear()
        MethodTracer.o(63869)
    }

    /**
     * These are the keys looked up in the data map. The lookup is exact, so a key with different
     * casing counts as missing.
     */
    companion object {
        private const val PARAM_KEY_APP_ID = "appId"
        private const val PARAM_KEY_PARTNER_ID = "partnerId"
        private const val PARAM_KEY_PREPAY_ID = "prepayId"
        private const val PARAM_KEY_PACKAGE_VALUE = "packageValue"
        private const val PARAM_KEY_NONCE_STR = "nonceStr"
        private const val PARAM_KEY_TIME_STAMP = "timeStamp"
        private const val PARAM_KEY_SIGN = "sign"
    }
}
