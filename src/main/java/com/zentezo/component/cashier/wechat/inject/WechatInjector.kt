/*
 * Registers the lite and native WeChat payment methods with the shared PaymentProxyProvider each
 * time inject runs, adding a new instance of each.
 */
package com.zentezo.component.cashier.wechat.inject

import androidx.annotation.Keep
import com.zentezo.component.cashier.PaymentProxyProvider
import com.zentezo.component.cashier.interfaces.CashierInjector
import com.zentezo.component.cashier.wechat.WechatLitePayMethod
import com.zentezo.component.cashier.wechat.WechatNativePayMethod
import com.zentezo.component.tekiapm.tracer.block.MethodTracer

/**
 * Keep stops code shrinking from removing or renaming this class.
 */
@Keep
class WechatInjector : CashierInjector {
    override fun inject() {
        // The i and o calls share id 63940 and bracket both registrations.
        MethodTracer.i(63940)
        PaymentProxyProvider.addProxy(
            WechatLitePayMethod()
        )
        PaymentProxyProvider.addProxy(
            WechatNativePayMethod()
        )
        MethodTracer.o(63940)
    }
}
