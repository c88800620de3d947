/*
 * Adds a Xiaomi push proxy, built from the given environment config, to PushProxyProvider whenever
 * inject is called through the IPushInject interface.
 */
package com.zentezo.component.push.xiaomi.inject

import com.zentezo.component.push.lzpushbase.PushProxyProvider
import com.zentezo.component.push.lzpushbase.interfaces.IPushInject
import com.zentezo.component.push.xiaomi.XiaoMiPushProxy
import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import java.util.HashMap

class XiaoMiInject : IPushInject {
    override fun inject(envConfig: HashMap<String, Any>?) {
        MethodTracer.i(94867)
        // Each call builds a new XiaoMiPushProxy, passing envConfig through unchanged, including
        // when it is null.
        PushProxyProvider.addProxy(XiaoMiPushProxy(envConfig))
        MethodTracer.o(94867)
    }
}
