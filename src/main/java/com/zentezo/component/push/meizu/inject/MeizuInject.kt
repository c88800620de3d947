/*
 * Plugs the Meizu push channel into the shared proxy registry: each inject call builds a
 * MeiZuPushProxy from the given config, which may be null, and adds it to PushProxyProvider.
 */
package com.zentezo.component.push.meizu.inject

import com.zentezo.component.push.lzpushbase.PushProxyProvider
import com.zentezo.component.push.lzpushbase.interfaces.IPushInject
import com.zentezo.component.push.meizu.MeiZuPushProxy
import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import java.util.HashMap

class MeizuInject : IPushInject {

    override fun inject(envConfig: HashMap<String, Any>?) {
        MethodTracer.i(94868)
        PushProxyProvider.addProxy(MeiZuPushProxy(envConfig))
        MethodTracer.o(94868)
    }
}
