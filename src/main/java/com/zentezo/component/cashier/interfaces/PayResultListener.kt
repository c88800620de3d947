/*
 * Declares callbacks for cashier close, per-pay-method success or failure, and view creation; only
 * onCashierViewCreated has a default body, a tracer-only no-op, so implementers may skip it.
 */
package com.zentezo.component.cashier.interfaces

import com.zentezo.component.tekiapm.tracer.block.MethodTracer

/**
 * 用于接收支付操作结果的监听器
 */
interface PayResultListener {

    /**
     * 收银台结束事件
     */
    fun onPageClosed()

    /**
     * 支付方式执行成功事件
     */
    fun onPayMethodSucceed(payMethod: String, data: Map<String, Any>)

    /**
     * 支付方式执行失败事件
     */
    fun onPayMethodFailed(payMethod: String, rCode: Int, errorMsg: String, data: Map<String, Any>)

    /**
     * 收银台View创建完成
     */
    fun onCashierViewCreated(cashierView: CashierView) {
        MethodTracer.i(71083)
        MethodTracer.o(71083)
    }
}
