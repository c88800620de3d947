package com.zentezo.component.paylauncher.request

import com.zentezo.component.paylauncher.PayLauncher
import com.zentezo.component.paylauncher.bean.PreventOrder
import com.zentezo.component.paylauncher.constants.PayChannel
import com.zentezo.component.paylauncher.request.result.HttpResult

/**
 * 请求预下单接口
 */
public interface PayRequest {

    /**
     * 调用支付前的预处理接口
     * @param payChannel 支付渠道
     */
    @Deprecated("建议直接对接交易的 Web 接口，以处理最新的请求参数和响应体")
    public suspend fun preOrder(
        payChannel: PayChannel,
        goodsId: String,
        quantity: Int,
        param: String,
        token: String,
        planId: String? = null,
        payAppId: String = PayLauncher.Register.payAppId,
        dataPoint: String = "",
        deviceId: String = PayLauncher.Register.deviceId,
        source: String = "1",
        extra: String = ""
    ): HttpResult<PreventOrder>

    /**
     * 调用支付前的预处理接口
     * @param payChannel 支付渠道
     * @param listener 请求结果监听器
     */
    @Deprecated("建议直接对接交易的 Web 接口，以处理最新的请求参数和响应体")
    public fun preOrder(
        payChannel: PayChannel,
        goodsId: String,
        quantity: Int,
        param: String,
        token: String,
        planId: String? = null,
        listener: PreOrderRequest.PreOrderListener?,
        payAppId: String = PayLauncher.Register.payAppId,
        dataPoint: String = "",
        deviceId: String = PayLauncher.Register.deviceId,
        source: String = "1",
        extra: String = ""
    )
}
