package com.zentezo.component.cashier.interfaces

/** Listener of the purchase dialog: its result and its closing. */
interface PurchaseResultListener {
    fun onPurchaseResult(status: Int, paymentId: String)

    fun onPurchaseDialogDismiss()
}
