package com.zentezo.component.paylauncher.request

/** The recharge server's base url; PayLauncher sets it from the host the app configures. */
object RechargeVal {
    @JvmField
    var URL: String = ""
}
