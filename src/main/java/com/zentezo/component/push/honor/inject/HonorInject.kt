/*
 * Implements IPushInject: each call to inject registers a newly built HonorPushProxy with
 * PushProxyProvider, passing along the environment config, which may be null.
 */
package com.zentezo.component.push.honor.inject

import androidx.annotation.Keep
import com.zentezo.component.push.honor.HonorPushProxy
import com.zentezo.component.push.lzpushbase.PushProxyProvider
import com.zentezo.component.push.lzpushbase.interfaces.IPushInject
import com.zentezo.component.tekiapm.tracer.block.MethodTracer

/**
 * 荣耀推送注入.
 *
 */
@Keep
class HonorInject : IPushInject {

    override fun inject(envConfig: HashMap<String, Any>?) {
        MethodTracer.i(76458)
        // The tracer calls around this line use the same number, and every exit path closes the
        // pair.
        PushProxyProvider.addProxy(HonorPushProxy(envConfig))
        MethodTracer.o(76458)
    }
}
