/*
 * Extracts the live ID from a user-live response and hands it to an optional callback, where 0
 * means no live.
 */
package com.zalnera.common.network.common.viewmodel

import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zentezo.itnet.lthrift.service.ITResponse
import com.dordalio.protocol.liveroom.response.ResponseGetUserLive

/**
 * 成功处理
 */
internal suspend fun getUserLiveSuccess(response: ITResponse<ResponseGetUserLive>, callback: ((Long) -> Unit)?) {
    MethodTracer.i(47837)
    // Code 0 with a null or non-positive liveId, for example -5, still reports 0.
    if (response.code == 0 && (response.data?.simpLiveInfo?.liveId ?: 0L) > 0L) {
        callback?.invoke(response.data?.simpLiveInfo?.liveId ?: 0L)
    } else {
        callback?.invoke(0L)
    }
    MethodTracer.o(47837)
}
