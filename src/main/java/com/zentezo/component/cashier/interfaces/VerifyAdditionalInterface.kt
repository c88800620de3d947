package com.zentezo.component.cashier.interfaces

import android.content.Context

/** The app's additional verification of an order, which the cashier page can ask for. */
interface VerifyAdditionalInterface {
    fun requestVerifyAdditional(
        context: Context,
        orderId: String,
        payParams: String,
        resultCallback: OnVerifyAdditionalResult
    )
}
