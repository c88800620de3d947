/*
 * Registers a QQ authorization proxy with the shared proxy provider; inject builds that proxy from
 * the config string it receives, between matching tracer entry and exit calls.
 */
package com.zentezo.component.auth.authsdk.qq.inject

import com.zentezo.component.auth.authsdk.qq.QQAuthProxy
import com.zentezo.component.auth.base.AuthProxyProvider
import com.zentezo.component.auth.base.interfaces.IAuthorizeInject
import com.zentezo.component.tekiapm.tracer.block.MethodTracer

class QQAuthInject: IAuthorizeInject {
    override fun inject(config: String) {
        MethodTracer.i(100670)
        AuthProxyProvider.addProxy(QQAuthProxy.createInstance(config))
        MethodTracer.o(100670)
    }
}
