/*
 * When inject is called, builds a WeiXinShareProxy from the given config string, which may be
 * null, and registers it with ShareProxyProvider.
 */
package com.zentezo.component.share.sharesdk.weixin.inject

import com.zentezo.component.share.lzsharebase.ShareProxyProvider
import com.zentezo.component.share.lzsharebase.interfaces.IShareInject
import com.zentezo.component.share.sharesdk.weixin.WeiXinShareProxy
import com.zentezo.component.tekiapm.tracer.block.MethodTracer

class WeiXinShareInject : IShareInject {

    override fun inject(config: String?) {
        MethodTracer.i(69594)
        ShareProxyProvider.addProxy(WeiXinShareProxy(config))
        MethodTracer.o(69594)
    }

}
