package com.zentezo.component.cashier.interfaces

/**
 * A pay sub-component's injector: PaymentProxyProvider creates it by class name (InjectUtils) and
 * calls [inject], which adds the component's PayMethod proxies.
 */
interface CashierInjector {
    fun inject()
}
