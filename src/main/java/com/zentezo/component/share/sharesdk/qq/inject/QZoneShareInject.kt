/*
 * When inject is called, builds a QZoneShareProxy from the given config string, which may be null,
 * and registers it with ShareProxyProvider.
 */
package com.zentezo.component.share.sharesdk.qq.inject

import com.zentezo.component.share.lzsharebase.ShareProxyProvider
import com.zentezo.component.share.lzsharebase.interfaces.IShareInject
import com.zentezo.component.share.sharesdk.qq.QZoneShareProxy
import com.zentezo.component.tekiapm.tracer.block.MethodTracer

class QZoneShareInject : IShareInject {

    override fun inject(config: String?) {
        MethodTracer.i(65937)
        ShareProxyProvider.addProxy(QZoneShareProxy(config))
        MethodTracer.o(65937)
    }

}
