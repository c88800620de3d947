package com.zentezo.component.paylauncher.interfaces

import com.zentezo.component.paylauncher.request.QueryOrderRequest

/**
 * Both helpers report through onPayFail: -2 for bad parameters, -4 when the user cancels.
 */
@Suppress("NOTHING_TO_INLINE")
inline fun OnPayListener.onParamError(orderId: Long) = onPayFail(orderId, OnPayListener.STATUS_FAIL_PARAMETER_ERROR)

@Suppress("NOTHING_TO_INLINE")
inline fun OnPayListener.onUserCancel(orderId: Long) = onPayFail(orderId, OnPayListener.STATUS_FAIL_USER_CANCEL)

/**
 * On Pay Listener
 */
interface OnPayListener {

    /**
     * Only STATUS_SUCCESS is positive; every failure or unresolved state is negative, from -1 down
     * to -7.
     */
    companion object {
        /**
         * 支付成功
         */
        const val STATUS_SUCCESS: Int = 1

        /**
         * 未知结果（支付超时）
         */
        const val STATUS_FAIL: Int = -1

        /**
         * 支付失败（参数错误）
         */
        const val STATUS_FAIL_PARAMETER_ERROR: Int = -2

        /**
         * 支付失败 (无支付渠道)
         */
        const val STATUS_FAIL_INEXISTENCE: Int = -3

        /**
         * 支付失败（用户取消）
         */
        const val STATUS_FAIL_USER_CANCEL: Int = -4

        /**
         * 支付失败（查询状态超时）
         */
        const val STATUS_QUERY_TIMEOUT: Int = -5

        /**
         * 支付失败（客户端不支持或未安装该支付方式）
         */
        const val STATUS_FAIL_CLIENT_NOT_SUPPORT: Int = -6

        /**
         * 支付处理中
         */
        const val STATUS_PENDING: Int = -7
    }

    /**
     * success callback
     *
     * @param orderId:  order id
     * @param response: response item，may be null
     */
    fun onPaySuccess(orderId: Long, response: QueryOrderRequest.QueryOrderResponse? = null)

    /**
     * failure callback
     *
     * @param orderId:  order id
     * @param response : response；the response may null if no query
     */
    fun onPayFail(orderId: Long, errCode: Int, response: QueryOrderRequest.QueryOrderResponse? = null)

}
