/*
 * Declares the recharge-token request of the trade service in two forms: a suspending call that
 * returns the ITResponse, and a callback form that returns a Future.
 */
package com.dordalio.protocol.trade.service

import com.zentezo.itnet.lthrift.service.Future
import com.zentezo.itnet.lthrift.service.ITResponse
import com.zentezo.itnet.lthrift.service.MethodCallback
import com.dordalio.protocol.trade.request.RequestGetRechargeToken
import com.dordalio.protocol.trade.response.ResponseGetRechargeToken

/**
 * 交易服务
 */
interface TradeService {

    /**
     * 请求充值token
     */
    suspend fun getRechargeToken(request: RequestGetRechargeToken): ITResponse<ResponseGetRechargeToken>

    /**
     * Callback form of getRechargeToken: it takes the same request, but its MethodCallback is
     * typed for the ITResponse, and the call returns a Future.
     */
    fun getRechargeToken(
        request: RequestGetRechargeToken,
        callback: MethodCallback<ITResponse<ResponseGetRechargeToken>>
    ): Future
}
