/*
 * When inject is called, builds a QQShareProxy from the given config string, which may be null,
 * and registers it with ShareProxyProvider.
 */
package com.zentezo.component.share.sharesdk.qq.inject

import com.zentezo.component.share.lzsharebase.ShareProxyProvider
import com.zentezo.component.share.lzsharebase.interfaces.IShareInject
import com.zentezo.component.share.sharesdk.qq.QQShareProxy
import com.zentezo.component.tekiapm.tracer.block.MethodTracer

class QQShareInject : IShareInject {

    override fun inject(config: String?) {
        MethodTracer.i(65932)
        ShareProxyProvider.addProxy(QQShareProxy(config))
        MethodTracer.o(65932)
    }

}
