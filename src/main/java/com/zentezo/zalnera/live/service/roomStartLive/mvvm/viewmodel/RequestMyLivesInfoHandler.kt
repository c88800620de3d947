/*
 * Shows any prompt the builder carries. Then, only when rcode is present and equals 0, it hands a
 * built response to the callback and caches one in the repository.
 */
package com.zentezo.zalnera.live.service.roomStartLive.mvvm.viewmodel

import com.zentezo.zalnera.ZalneRaBusiness.ResponsePPMyLivesInfo
import com.zentezo.zalnera.livebusiness.kotlin.startlive.mvvm.repository.StartLiveProfileRepository
import com.dorvinia.cylavik.authentication.utils.PromptUtil

/**
 * 处理我的直播信息响应
 *
 * @param repository 数据仓库
 * @param onGetCallback 回调
 * @param builder 构造最终数据的 Builder
 */
internal suspend fun handleMyLivesInfo(
    repository: StartLiveProfileRepository,
    onGetCallback: ResponsePPMyLivesInfo.() -> Unit,
    builder: ResponsePPMyLivesInfo.Builder
) {
    if (builder.hasPrompt()) {
        PromptUtil.getInstance().showPrompt(builder.prompt)
    }
    if (builder.hasRcode() && builder.rcode == 0) {
        // The callback runs before caching, and each step gets the message from its own build()
        // call.
        onGetCallback.invoke(builder.build())
        repository.cacheMyLives(builder.build())
    }
}
