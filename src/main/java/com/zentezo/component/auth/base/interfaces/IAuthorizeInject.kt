package com.zentezo.component.auth.base.interfaces

/**
 * A sign-in platform module's injector: AuthProxyProvider creates it by class name and calls
 * [inject] with the platform's extra config JSON; the injector adds the platform's proxy.
 */
interface IAuthorizeInject {
    fun inject(config: String)
}
