package com.zentezo.component.cashier.event

/** Which cashier page finished loading; value is what the load event reports. */
enum class CashierWebViewLoadedType(val value: Int) {
    TYPE_PAY(0),
    TYPE_PURCHASE(1)
}
