/*
 * Registers a VivoPushProxy, built from the given environment map (which may be null), with
 * PushProxyProvider when inject is called, between MethodTracer entry and exit marks.
 */
package com.zentezo.component.push.vivo.inject

import com.zentezo.component.push.lzpushbase.PushProxyProvider
import com.zentezo.component.push.lzpushbase.interfaces.IPushInject
import com.zentezo.component.push.vivo.VivoPushProxy
import com.zentezo.component.tekiapm.tracer.block.MethodTracer

class VivoInject : IPushInject {
   /**
    * 注入各个推送平台厂商的入口统一调用IPushInject注入
    */
   override fun inject(envConfig: HashMap<String, Any>?) {
      MethodTracer.i(95048)
      PushProxyProvider.addProxy(VivoPushProxy(envConfig))
      MethodTracer.o(95048)
   }
}
