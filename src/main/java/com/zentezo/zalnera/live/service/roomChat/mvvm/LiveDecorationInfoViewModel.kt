/*
 * Fetches display info for a list of decoration ids through a lazily built service client and
 * converts each returned entry to LiveDecorationInfo for the caller.
 */
package com.zentezo.zalnera.live.service.roomChat.mvvm

import com.zentezo.zalnera.live.service.roomChat.bean.LiveDecorationInfo
import com.dordalio.protocol.assets.request.GetDecorationInfoRequest
import com.dordalio.protocol.assets.service.DecorateServiceClient
import com.zalnera.common.mvvm.v2.viewmodel.BaseV2ViewModel
import com.zalnera.idl.getIDLConfig

/**
 *
 * **描述**: 业务装饰信息接口
 */
class LiveDecorationInfoViewModel : BaseV2ViewModel() {
    private val mClient by lazy {
        DecorateServiceClient().apply {
            // The client is configured once, on first use, with the shared IDL config.
            setConfig(getIDLConfig())
        }
    }

    fun getDecorations(
            decorationIds: List<Long>,
            callback: (List<LiveDecorationInfo>) -> Unit) {
        idlFetch({
            mClient.getDecorationInfo(
                    GetDecorationInfoRequest(decorationIds)
            )
        }, {
            // Only code 0 reaches the callback, and null data or decorations give an empty list;
            // any other code never calls back.
            if (it.code == 0) {
                callback.invoke(it.data?.decorations?.map {
                    LiveDecorationInfo.from(it)
                } ?: arrayListOf())
            }
        })
    }
}
