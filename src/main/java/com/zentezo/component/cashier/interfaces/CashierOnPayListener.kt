package com.zentezo.component.cashier.interfaces

interface CashierOnPayListener {
    companion object {
        const val STATUS_SUCCESS = "STATUS_SUCCESS"
        const val STATUS_FAIL = "STATUS_FAIL"
        const val STATUS_FAIL_USER_CANCEL = "STATUS_FAIL_USER_CANCEL"
        const val STATUS_FAIL_PARAMETER_ERROR = "STATUS_FAIL_PARAMETER_ERROR"
        const val STATUS_FAIL_CLIENT_NOT_SUPPORT = "STATUS_FAIL_CLIENT_NOT_SUPPORT"
        const val STATUS_PENDING_VALIDATION = "STATUS_PENDING_VALIDATION"
        const val STATUS_PENDING_PAYMENT = "STATUS_PENDING_PAYMENT"

        // 将支付启动器的错误码映射为收银台状态
        fun mapPLStatusCode(errCode: Int): String {
            return when (errCode) {
                -7, 1 -> STATUS_SUCCESS
                -2 -> STATUS_FAIL_PARAMETER_ERROR
                -4 -> STATUS_FAIL_USER_CANCEL
                -6 -> STATUS_FAIL_CLIENT_NOT_SUPPORT
                else -> STATUS_FAIL
            }
        }
    }

    /**
     * callback for pay success
     * @param orderId order id
     */
    fun onPaySuccess(orderId: Long)

    /**
     * callback for pay failed
     * @param orderId order id
     * @param resultType pay result， reply by cashier
     * @param resultMsg description of result
     */
    fun onPayFail(orderId: Long, resultType: String, resultMsg: String? = null)
}
