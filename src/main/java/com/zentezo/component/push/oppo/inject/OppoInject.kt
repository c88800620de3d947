/*
 * Registers an OppoPushProxy, built from the given environment config, with PushProxyProvider each
 * time inject is called.
 */
package com.zentezo.component.push.oppo.inject

import com.zentezo.component.push.lzpushbase.PushProxyProvider
import com.zentezo.component.push.lzpushbase.interfaces.IPushInject
import com.zentezo.component.push.oppo.OppoPushProxy
import com.zentezo.component.tekiapm.tracer.block.MethodTracer

class OppoInject() : IPushInject {
  override fun inject(envConfig: HashMap<String, Any>?) {
    MethodTracer.i(94775)
    // A null envConfig is passed to the proxy unchanged.
    PushProxyProvider.addProxy(OppoPushProxy(envConfig))
    MethodTracer.o(94775)
  }
}
