package com.zentezo.component.cashier.delegate

/** The pay apps the cashier page can hand a payment to. */
enum class CashierPlatform {
    WEIXIN,
    ALIPAY,

    /** UnionPay ("upwrp://" links). */
    CUP
}
