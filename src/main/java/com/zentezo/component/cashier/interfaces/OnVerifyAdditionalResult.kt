package com.zentezo.component.cashier.interfaces

/** Receives the data of an additional verification of an order (verifyData is JSON text). */
interface OnVerifyAdditionalResult {
    fun onVerifyAdditional(orderId: String, verifyData: String)
}
