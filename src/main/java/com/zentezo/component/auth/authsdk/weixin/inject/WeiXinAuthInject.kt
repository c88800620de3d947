/*
 * Builds the WeChat proxy from the given config string and adds it to AuthProxyProvider, which
 * replaces any proxy already stored under the same platform type.
 */
package com.zentezo.component.auth.authsdk.weixin.inject

import com.zentezo.component.auth.authsdk.weixin.WeiXinAuthProxy
import com.zentezo.component.auth.base.AuthProxyProvider
import com.zentezo.component.auth.base.interfaces.IAuthorizeInject
import com.zentezo.component.tekiapm.tracer.block.MethodTracer

class WeiXinAuthInject : IAuthorizeInject {
    override fun inject(config: String) {
        MethodTracer.i(100647)
        AuthProxyProvider.addProxy(WeiXinAuthProxy.createInstance(config))
        MethodTracer.o(100647)
    }
}
