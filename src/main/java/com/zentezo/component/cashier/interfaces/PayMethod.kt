package com.zentezo.component.cashier.interfaces

import android.app.Activity

import com.zentezo.component.tekiapm.tracer.block.MethodTracer

/**
 * The name returned here is what the cashier reports when this method is chosen.
 */
interface PayMethod {

    /**
     * 获取当前支付方式的名称，此处名称将通过收银台选择支付方式时进行返回
     */
    fun getPayMethodName(): String

    /**
     * 支付方式付款逻辑运行
     * @param activity activity
     * @param app app
     * @param orderId 订单id
     * @param data 支付方式数据
     * @param listener 支付回调，当固定时间无状态返回的情况认为付款无结果
     * @param maxQueryTime 最大轮询查询时间，即用户手动修改系统当前时间时的最大差异值(单位，ms)
     */
    fun pay(
        activity: Activity,
        app: String,
        orderId: Long?,
        data: Map<String, String>,
        listener: CashierOnPayListener,
        maxQueryTime: Long
    )

    /**
     * 清理状态
     */
    fun clear() {
        // Default clear does nothing beyond tracing, so implementers without state need not
        // override.
        MethodTracer.i(67238)
        MethodTracer.o(67238)
    }
}
