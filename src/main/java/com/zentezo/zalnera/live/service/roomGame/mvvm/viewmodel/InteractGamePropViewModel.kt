/*
 * Fetches the gameplay prop list from the gift service and passes it to the caller's callback, or
 * shows the server's prompt when the response code is nonzero. One client is built per view model.
 * requestProps sends the call through the base class's request helper and handles only its success
 * callback.
 */
package com.zentezo.zalnera.live.service.roomGame.mvvm.viewmodel

import com.zentezo.itnet.lthrift.service.ITResponse
import com.dordalio.protocol.interact.model.LiveGiftProduct
import com.dordalio.protocol.interact.request.RequestGetPlayGameProps
import com.dordalio.protocol.interact.response.ResponseGetPlayGameProps
import com.dordalio.protocol.interact.service.GiftServiceClient
import com.zalnera.common.mvvm.v2.viewmodel.BaseV2ViewModel
import com.dorvinia.cylavik.authentication.utils.PromptUtil

import core.network.rpc.HeaderProviderFactory
import core.network.rpc.ServiceInterceptor

/**
 * 获取玩法道具
 */
class InteractGamePropViewModel() : BaseV2ViewModel() {

    /**
     * The interceptor and header provider are set once here, and every requestProps call reuses
     * this client.
     */
    private val client = GiftServiceClient().apply {
        interceptors(ServiceInterceptor())
        headerProvider(HeaderProviderFactory.create())
    }

    fun requestProps(request: RequestGetPlayGameProps, action: (List<LiveGiftProduct>) -> Unit){
        request(
            requestCall = { client.getPlayGameProps(request) },
            success = { response: ITResponse<ResponseGetPlayGameProps> ->
                val responseData = response.data
                if (responseData != null) {
                    // If data is null, neither branch runs. With code 0 and a null gift list,
                    // action is also never called.
                    if (response.code == 0) {
                        //返回道具列表
                        responseData.gifts?.let(action)
                    } else {
                        //请求道具列表时错误
                        responseData.prompt?.let { PromptUtil.getInstance().showPrompt(it) }
                    }
                }
            }
        )
    }
}
