/*
 * Implements PayMethod by opening a WeChat mini program instead of paying in-app. pay logs the
 * start and hands the data map to startPay, which reads the launch parameters from it and calls
 * PayLauncher's WeChat launcher.
 */
package com.zentezo.component.cashier.wechat

import android.app.Activity
import android.content.Context
import com.zentezo.component.cashier.interfaces.CashierOnPayListener
import com.zentezo.component.cashier.interfaces.PayMethod
import com.zentezo.component.cashier.utils.logD
import com.zentezo.component.cashier.utils.logI
import com.zentezo.component.paylauncher.PayLauncher
import com.zentezo.component.paylauncher.wxpay.weiXinPay
import com.zentezo.component.tekiapm.tracer.block.MethodTracer

/**
 * 微信小程序支付
 */
class WechatLitePayMethod : PayMethod {
    /**
     * Keys that startPay looks up in the data map passed to pay.
     */
    companion object {
        private const val PARAM_KEY_APP_ID = "appId"
        private const val PARAM_KEY_USER_NAME = "userName"
        private const val PARAM_KEY_PATH = "path"
        private const val PARAM_KEY_TYPE = "miniprogramType"
    }

    override fun pay(
        activity: Activity,
        app: String,
        orderId: Long?,
        data: Map<String, String>,
        listener: CashierOnPayListener,
        maxQueryTime: Long
    ) {
        // Only activity, as the launch Context, and data are passed on to startPay.
        MethodTracer.i(63538)
        logI("开始支付${getPayMethodName()}")
        startPay(activity, data)
        MethodTracer.o(63538)
    }

    override fun clear() {
        MethodTracer.i(63540)
        super.clear()
        MethodTracer.o(63540)
    }

    private fun startPay(context: Context, data: Map<String, String>): Boolean {
        MethodTracer.i(63539)
        logI("wx_lite receive data = $data")
        // Each required key that is missing ends the method with false before anything is
        // launched; appId, userName and path are checked in that order, and every early exit calls
        // MethodTracer.o with the id given to MethodTracer.i.
        val appId = data[PARAM_KEY_APP_ID] ?: run {
            MethodTracer.o(63539)
            return false
        }
        val userName = data[PARAM_KEY_USER_NAME] ?: run {
            MethodTracer.o(63539)
            return false
        }
        val path = data[PARAM_KEY_PATH] ?: run {
            MethodTracer.o(63539)
            return false
        }
        // The mini program type is optional: a missing or non-numeric value such as "abc" falls
        // back to 2, while "0" parses to 0 and is kept.
        val miniprogramType = data[PARAM_KEY_TYPE]?.toIntOrNull() ?: 2
        logD("拉起收银台参数 appId =$appId userName=$userName path=$path")
        PayLauncher.weiXinPay().launchMiniProgram(context, appId, userName, path, miniprogramType)
        MethodTracer.o(63539)
        return true
    }

    /**
     * This name is also what pay writes into its start log.
     */
    override fun getPayMethodName(): String = "wx_lite"
}
