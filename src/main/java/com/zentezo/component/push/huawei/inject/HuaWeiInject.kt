/*
 * Wraps the environment config in a HuaWeiPushProxy and registers it with PushProxyProvider, which
 * ignores it if a proxy of the same push type is already registered.
 */
package com.zentezo.component.push.huawei.inject

import com.zentezo.component.push.huawei.HuaWeiPushProxy
import com.zentezo.component.push.lzpushbase.PushProxyProvider
import com.zentezo.component.push.lzpushbase.interfaces.IPushInject
import com.zentezo.component.tekiapm.tracer.block.MethodTracer

class HuaWeiInject : IPushInject {
    override fun inject(envConfig: HashMap<String, Any>?) {
        MethodTracer.i(94731)
        PushProxyProvider.addProxy(HuaWeiPushProxy(envConfig))
        MethodTracer.o(94731)
    }
}
