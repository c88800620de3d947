/*
 * A zero-argument factory that builds a ShopGoodsServiceClient and applies getIDLConfig() before
 * handing it out. Each invoke() call yields a separate client, while the stateless INSTANCE can be
 * shared freely.
 */
package com.zalnera.social.biz.chat.privatechat.viewmodel

import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.dordalio.protocol.assets.service.ShopGoodsServiceClient
import com.zalnera.idl.getIDLConfig
import kotlin.jvm.internal.Lambda

internal class SocialChatMsgBusinessLogicViewModelMShopGoodsServiceClient2 :
    Lambda<ShopGoodsServiceClient>(0), () -> ShopGoodsServiceClient {

    override fun invoke(): ShopGoodsServiceClient {
        MethodTracer.i(24387)
        val client = ShopGoodsServiceClient()
        // setConfig runs before return, so no client leaves this factory unconfigured.
        client.setConfig(getIDLConfig())
        MethodTracer.o(24387)
        return client
    }

    companion object {
        @JvmField
        val INSTANCE = SocialChatMsgBusinessLogicViewModelMShopGoodsServiceClient2()
    }
}
