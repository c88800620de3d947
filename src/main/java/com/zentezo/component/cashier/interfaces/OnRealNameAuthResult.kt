package com.zentezo.component.cashier.interfaces

/** Told when the app's real-name authentication has finished. */
interface OnRealNameAuthResult {
    fun onRealNameAuthFinish()
}
